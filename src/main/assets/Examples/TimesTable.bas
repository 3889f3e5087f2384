REM Times table: asks for your name and a number
SUB MAIN
	DIM name AS STRING
	DIM n AS INTEGER
	DIM i AS INTEGER
	INPUT "Your name?", name
	INPUT "Which times table (1 to 12)?", n
	IF n < 1 OR n > 12 THEN
		PRINT "Sorry " + name + ", " + n + " is not from 1 to 12"
	ELSE
		PRINT "The " + n + " times table for " + name
		FOR i = 1 TO 12
			PRINT i + " x " + n + " = " + i * n
		ENDFOR
	ENDIF
ENDSUB
