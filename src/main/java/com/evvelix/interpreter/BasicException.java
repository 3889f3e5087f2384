package com.evvelix.interpreter;

/**
 * Unchecked run-time error of a BASIC program, carrying its ErrorCode and, where known, the
 * source and line of the statement that failed (0 = unknown).
 */
public class BasicException
    extends RuntimeException
{
    private ErrorCode errorCode;
    private String source;
    private int lineNumber;

    public BasicException(ErrorCode errorCode)
    {
        // Source and message are null and the line is 0, so getMessage returns the error code's
        // name.
        this(null, 0, errorCode, null);
    }

    public BasicException(String source, int lineNumber, ErrorCode errorCode, String message)
    {
        // name() is called only when message is null; only then must errorCode be non-null.
        super(message != null ? message : errorCode.name());
        this.source = source;
        this.lineNumber = lineNumber;
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode()
    {
        return errorCode;
    }

    public int getLineNumber()
    {
        return lineNumber;
    }
}
