REM Primes: the sieve of Eratosthenes with an array
SUB MAIN
	DIM crossed(50) AS BOOLEAN
	DIM i AS INTEGER
	DIM j AS INTEGER
	DIM found AS STRING
	found = ""
	FOR i = 2 TO 50
		IF NOT crossed(i) THEN
			found = found + i + " "
			j = i * i
			WHILE j <= 50
				crossed(j) = TRUE
				j = j + i
			ENDWHILE
		ENDIF
	ENDFOR
	PRINT "Primes up to 50:"
	PRINT TRIM$(found)
ENDSUB
