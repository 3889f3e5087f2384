/*
 * Runnable that shows an input dialog with the given prompt and initial text. A dismiss listener
 * appends any confirmed value to the output buffer and notifies lock. A thread waiting on lock
 * therefore resumes only after the dialog has closed.
 */
package com.evvelix.mobilebasic;

class InputDialogRunnable implements Runnable {

    final String prompt;
    final String initialText;
    final StringBuffer output;
    final RunActivity activity;
    final Object lock;

    InputDialogRunnable(final RunActivity activity, final String prompt, final String initialText, final StringBuffer output, final Object lock) {
        this.activity = activity;
        this.prompt = prompt;
        this.initialText = initialText;
        this.output = output;
        this.lock = lock;
    }

    public void run() {
        final InputDialog input = new InputDialog(RunActivity.instance, prompt, initialText);
        input.setOnDismissListener(new InputDialogDismissListener(this, input));
        input.show();
    }

}
