/*
 * Shows a non-cancelable rewarded-video offer with fixed texts and a countdown. onCreate binds the
 * inflated layout by hand, fills the texts, starts the countdown job via HakiCountdownDialogJobKt
 * and wires both buttons. The skip button runs onCancel and dismisses, while the submit button
 * cancels the job, runs the confirm action and dismisses. If any required view is absent, onCreate
 * throws instead of showing a partial dialog.
 */
package dev.norletor.haki.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ad.Action;

import com.controlcenter.ios.controlcenter.R;

import databinding.DialogRewardedInterstitialBinding;

import kotlinx.coroutines.Job;

public final class HakiCountdownDialog extends AppCompatDialog {
    public static final int DEFAULT_COUNT = 0;
    public DialogRewardedInterstitialBinding binding;
    public final Context context;
    public final String title = "Rewards";
    public final String description = "Extra rewards after you watching a video";
    public final String skipText = "Skip";
    public final String submitText = "I'm in";
    public final Action onCancel;
    public final Action onConfirm;

    public HakiCountdownDialog(Context context, Action onConfirm) {
        super(context, R.style.Haki_Dialog_New);
        this.context = context;
        // A no-op, so skipping only dismisses the dialog.
        this.onCancel = () -> {
        };
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and the height of the
            // content.
            window.setLayout(-1, -2);
        }
        // Back presses and outside touches then leave it open, so it closes only through dismiss
        // calls such as those of the two buttons.
        setCancelable(false);
        // Inflated without a parent, and attached later by setContentView.
        View inflated = LayoutInflater.from(this.context).inflate(R.layout.dialog_rewarded_interstitial, null, false);
        // Tracks the view being looked up so a missing one can be reported
        int missingId = R.id.btnCancel;
        AppCompatTextView cancelButton = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.btnCancel);
        if (cancelButton != null) {
            // Each successful lookup moves missingId on to the next view, so when one returns
            // null, missingId names the first absent view.
            missingId = R.id.btn_submit;
            LinearLayoutCompat submitButton = (LinearLayoutCompat) ViewBindings.findChildViewById(inflated, R.id.btn_submit);
            if (submitButton != null) {
                missingId = R.id.description;
                AppCompatTextView descriptionView = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.description);
                if (descriptionView != null) {
                    missingId = R.id.drawable;
                    FrameLayout drawableLayout = (FrameLayout) ViewBindings.findChildViewById(inflated, R.id.drawable);
                    if (drawableLayout != null) {
                        missingId = R.id.parent;
                        // Only checked for presence; the binding does not take it.
                        if ((LinearLayoutCompat) ViewBindings.findChildViewById(inflated, R.id.parent) != null) {
                            missingId = R.id.submit_text;
                            AppCompatTextView submitTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.submit_text);
                            if (submitTextView != null) {
                                missingId = R.id.timeLeft;
                                AppCompatTextView timeLeftView = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.timeLeft);
                                if (timeLeftView != null) {
                                    missingId = R.id.title;
                                    AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(inflated, R.id.title);
                                    if (titleView != null) {
                                        // Assigned before launchCountdown(this) runs below, so the
                                        // binding is set by the time the dialog is handed to the
                                        // job.
                                        this.binding = new DialogRewardedInterstitialBinding((ConstraintLayout) inflated, cancelButton, submitButton, descriptionView, drawableLayout, submitTextView, timeLeftView, titleView);
                                        titleView.setText(this.title);
                                        this.binding.description.setText(this.description);
                                        this.binding.btnCancel.setText(this.skipText);
                                        this.binding.submitText.setText(this.submitText);
                                        setContentView(this.binding.root);
                                        Job job = HakiCountdownDialogJobKt.launchCountdown(this);
                                        this.binding.btnCancel.setOnClickListener(v -> {
                                            onCancel.invoke();
                                            dismiss();
                                        });
                                        this.binding.btnSubmit.setOnClickListener(v -> {
                                            // Cancelled first, so the countdown is told to stop
                                            // before onConfirm runs and the dialog closes.
                                            job.cancel(null);
                                            onConfirm.invoke();
                                            dismiss();
                                        });
                                        // The counter starts by showing 5.
                                        this.binding.timeLeft.setText(String.valueOf(5));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. getResourceName gives the package:type/entry form, so
        // a missing description view puts its id/description name in the message.
        String resourceName = inflated.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
