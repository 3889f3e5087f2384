REM Hello: text on the console
SUB MAIN
	DIM i AS INTEGER
	PRINT "Hello from Mobile BASIC"
	FOR i = 1 TO 5
		PRINT i + " squared is " + SQUARE(i)
	ENDFOR
ENDSUB

FUNCTION SQUARE(n AS INTEGER) AS INTEGER
	SQUARE = n * n
ENDFUNCTION
