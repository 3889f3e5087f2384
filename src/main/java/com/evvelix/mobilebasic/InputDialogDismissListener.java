/*
 * When the input dialog closes, its value is appended to the owner's shared buffer if confirmed.
 * Then a notify on the owner's lock wakes a thread waiting there for the result.
 */
package com.evvelix.mobilebasic;

import android.content.DialogInterface;

class InputDialogDismissListener implements DialogInterface.OnDismissListener {

    final InputDialogRunnable owner;
    final InputDialog dialog;

    InputDialogDismissListener(final InputDialogRunnable owner, final InputDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        if (this.dialog.isConfirmed()) owner.output.append(this.dialog.getValue());
        synchronized (owner.lock) {
            owner.lock.notify();
        }
    }

}
