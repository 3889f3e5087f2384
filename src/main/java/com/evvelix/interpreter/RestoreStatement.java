package com.evvelix.interpreter;

/**
 * Moves the data read position of a subroutine to the given label, so later READs start there.
 */
public class RestoreStatement extends Statement
{
    private Subroutine dataSource;
    private String position;

    public RestoreStatement(String source, int line, Subroutine dataSource, String position)
    {
        super(source, line);
        this.dataSource = dataSource;
        this.position = position;
    }

    @Override
    public void execute()
    {
        if (dataSource != null)
        {
            dataSource.gotoLabel(position);
        }
    }

    public String toString()
    {
        return String.format("RESTORE %s", position);
    }
}
