/*
 * Runnable that builds and shows a checkbox list dialog. Toggles write into the shared checked
 * array. Each button, or a cancel, stores a code in the activity's selection while holding
 * RunActivity.instance, then notifies it so a waiting thread can continue.
 */
package com.evvelix.mobilebasic;

import android.app.AlertDialog;

class MultiChoiceDialogRunnable implements Runnable {

    final String title;
    final String[] items;
    /**
     * This is the same array handed to the dialog, and the check listener writes into it, so after
     * the dialog closes it holds each item's final state.
     */
    final boolean[] checked;
    final boolean cancelable;
    final String positiveText;
    final String neutralText;
    final String negativeText;
    final RunActivity activity;

    MultiChoiceDialogRunnable(final RunActivity activity, final String title, final String[] items, final boolean[] checked, final boolean cancelable, final String positiveText, final String neutralText, final String negativeText) {
        this.activity = activity;
        this.title = title;
        this.items = items;
        this.checked = checked;
        this.cancelable = cancelable;
        this.positiveText = positiveText;
        this.neutralText = neutralText;
        this.negativeText = negativeText;
    }

    public void run() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RunActivity.instance);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMultiChoiceItems(items, checked, new MultiChoiceCheckListener(this));
        dialogBuilder.setCancelable(cancelable);
        // A button whose text is null or empty is left out. Positive records selection 0, neutral
        // 1 and negative 2.
        if (null != positiveText && 0 < positiveText.length()) dialogBuilder.setPositiveButton(positiveText, new MultiChoicePositiveListener(this));
        if (null != neutralText && 0 < neutralText.length()) dialogBuilder.setNeutralButton(neutralText, new MultiChoiceNeutralListener(this));
        if (null != negativeText && 0 < negativeText.length()) dialogBuilder.setNegativeButton(negativeText, new MultiChoiceNegativeListener(this));
        // Cancel records -1 and notifies too; if no button text is given and the dialog isn't
        // cancelable, nothing here ever records a selection.
        dialogBuilder.setOnCancelListener(new MultiChoiceCancelListener(this));
        dialogBuilder.show();
    }

}
