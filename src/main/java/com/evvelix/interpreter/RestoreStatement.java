/*
 * RESTORE statement: it passes its label to the Subroutine's gotoLabel and renders as RESTORE
 * followed by the label.
 */
package com.evvelix.interpreter;

public class RestoreStatement extends Statement
{
    private Subroutine dataSource;
    private String label;

    public RestoreStatement(String source, int line, Subroutine dataSource, String label)
    {
        super(source, line);
        this.dataSource = dataSource;
        this.label = label;
    }

    @Override
    public void execute()
    {
        // With no data source the statement does nothing, just as ReadStatement reads nothing.
        if (dataSource != null)
        {
            dataSource.gotoLabel(label);
        }
    }

    public String toString()
    {
        return String.format("RESTORE %s", label);
    }
}
