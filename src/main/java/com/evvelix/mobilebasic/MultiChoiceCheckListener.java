package com.evvelix.mobilebasic;

import android.content.DialogInterface;

/**
 * Listen for a user toggling a check box item. Record the current checked
 * status.
 */
class MultiChoiceCheckListener implements DialogInterface.OnMultiChoiceClickListener {

    final MultiChoiceDialogRunnable holder;

    MultiChoiceCheckListener(final MultiChoiceDialogRunnable holder) {
        this.holder = holder;
    }

    public void onClick(final DialogInterface dialog, final int which, final boolean isChecked) {
        // which indexes items, so checked must be at least as long as items.
        holder.checked[which] = isChecked;
    }

}
