/*
 * A press-to-talk overlay that drives speech recognition through VoiceRecorder instead of keeping
 * an audio file. On press, the language string picks the engine: "mandarin" and "en_us" use the SF
 * recognizer, and any other value uses Nuance; both are reached through VoiceRecorder's static
 * speechRecognition_sf and speechRecognition_n. Volume reports become handler messages that pick
 * one of seven mic frames. A 60-second CountDownTimer shows the elapsed time and ends the session
 * on its own. Text results and failures go to the EaseVoiceRecorderCallback stored on the latest
 * touch event. The wake lock, the timer and the overlay's visibility are started together and
 * undone together on release, cancel, timeout or start failure.
 */
package com.soltetia.voicerecorder.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.voicerecorder.R;
import com.soltetia.voicerecorder.core.VoiceRecorder;

public class VoiceRecorderView extends RelativeLayout {

    protected Context context;
    protected Drawable[] micImages;
    protected ImageView micImage;
    protected TextView recordingHint;
    protected VoiceRecorder voiceRecorder;
    private TextView timeTextView;

    protected String release_to_cancel = "";
    protected String move_up_to_cancel = "";
    protected PowerManager.WakeLock wakeLock;
    private CustomCircleProgressBar customCircleProgressBar;
    public static long duration;
    /**
     * Overwritten on every touch event; the recognition callbacks and the timer's onFinish read
     * whatever value is current when they run.
     */
    private EaseVoiceRecorderCallback easeVoiceRecorderCallback;

    public VoiceRecorderView(Context context) {
        super(context);
        init(context);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressLint("InvalidWakeLockTag")
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ease_widget_voice_recorder, this);
        View dialog_bg = findViewById(R.id.dialog_bg);
        // Sets the background to alpha 127 of 255, about half transparent, so content behind the
        // overlay stays visible.
        dialog_bg.getBackground().setAlpha(127);
        micImage = findViewById(R.id.mic_image);
        customCircleProgressBar = findViewById(R.id.circle_progressbar);
        recordingHint = findViewById(R.id.recording_hint);
        timeTextView = findViewById(R.id.time_textview);

        // micImageHandler and cdt are field initializers, which run before the constructor body
        // calls init, so both are already non-null here.
        voiceRecorder = new VoiceRecorder(micImageHandler);
        // Seven frames, indices 0 to 6, matching the clamp to 6 applied to volume reports.
        micImages = new Drawable[]{getResources().getDrawable(R.drawable.record_animate_01),
                getResources().getDrawable(R.drawable.record_animate_02),
                getResources().getDrawable(R.drawable.record_animate_03),
                getResources().getDrawable(R.drawable.record_animate_04),
                getResources().getDrawable(R.drawable.record_animate_05),
                getResources().getDrawable(R.drawable.record_animate_06),
                getResources().getDrawable(R.drawable.record_animate_07)};
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "voice");
    }

    private OnGesturesListener onGesturesListener;

    public interface OnGesturesListener {
        void showWaveAnimation();

        void cancelWaveAnimation();

    }

    /**
     * 按住说话touch事件
     */
    public boolean onPressToSpeakBtnTouch(final View v, MotionEvent event, EaseVoiceRecorderCallback easeVoiceRecorderCallback, String voiceRecognitionLang) {
        this.easeVoiceRecorderCallback = easeVoiceRecorderCallback;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                if (onGesturesListener != null) {
                    onGesturesListener.showWaveAnimation();
                }
                recordingHint.setTextColor(Color.WHITE);
                // An exact, case-sensitive match; any other value, including null, takes the
                // Nuance path.
                if ("mandarin".equals(voiceRecognitionLang) || "en_us".equals(voiceRecognitionLang))
                    startSFDistinguish(voiceRecognitionLang);
                else
                    startNuanceDistinguish(voiceRecognitionLang);
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (event.getY() < 0) {
                    // Red text marks that releasing now will cancel; moving back below the top
                    // edge restores white text and the move-up hint.
                    recordingHint.setTextColor(Color.RED);
                    showReleaseToCancelHint();
                } else {
                    recordingHint.setTextColor(Color.WHITE);
                    showMoveUpToCancelHint();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                // If the SF recognizer has already stopped listening on its own, the timer and
                // overlay are cleared and the wake lock, pressed state and wave let go; nothing is
                // left to stop.
                if (("mandarin".equals(voiceRecognitionLang)
                        || "en_us".equals(voiceRecognitionLang))
                        && VoiceRecorder.speechRecognition_sf != null
                        && !VoiceRecorder.speechRecognition_sf.isListening()) {
                    if (cdt != null) cdt.cancel();
                    VoiceRecorderView.this.setVisibility(View.INVISIBLE);
                    if (wakeLock.isHeld()) wakeLock.release();
                    v.setPressed(false);
                    if (onGesturesListener != null) {
                        onGesturesListener.cancelWaveAnimation();
                    }
                    return true;
                }
                // GONE is set only by the timer's onFinish, so a release after a timeout is
                // consumed without discarding or stopping a second time.
                if (getVisibility() == View.GONE) return true;
                v.setPressed(false);
                if (onGesturesListener != null) {
                    onGesturesListener.cancelWaveAnimation();
                }
                // Y is relative to the button, so a negative value is a release above its top
                // edge, which cancels the recognition instead of finishing it.
                if (event.getY() < 0) {
                    // discard the recorded audio.
                    discardRecording(voiceRecognitionLang);
                    this.setVisibility(View.INVISIBLE);
                } else {
                    // stop recording and finish recognition
                    stopRecoding();
                    // The engine is told to stop only when a callback is present, after
                    // showDiaLog, so the callback can show its waiting state before the result
                    // arrives.
                    if (easeVoiceRecorderCallback != null) {
                        easeVoiceRecorderCallback.showDiaLog();
                        if ("mandarin".equals(voiceRecognitionLang) || "en_us".equals(voiceRecognitionLang)) {
                            if (VoiceRecorder.speechRecognition_sf != null)
                                VoiceRecorder.speechRecognition_sf.stopListening();
                        } else {
                            if (VoiceRecorder.speechRecognition_n != null)
                                VoiceRecorder.speechRecognition_n.stopRecording();
                        }
                    }
                }
                return true;
            default:
                discardRecording(voiceRecognitionLang);
                if (onGesturesListener != null) {
                    onGesturesListener.cancelWaveAnimation();
                }
                return true;
        }
    }

    /**
     * The order is wake lock, then overlay, then hint, then the recognizer, then the timer; if any
     * step throws, the lock is released, the recorder is discarded and the overlay is hidden
     * again.
     */
    public void startSFDistinguish(String language) {
        try {
            wakeLock.acquire();
            VoiceRecorderView.this.setVisibility(View.VISIBLE);
            recordingHint.setText(move_up_to_cancel);
            voiceRecorder.startSFDistinguish(context, language, new VoiceRecorder.SFSpeechResultCallBack() {

                @Override
                public void returnVolume(final int result) {
                    // Each volume report starts a thread that posts one message; the handler
                    // applies the frame on its own looper, not on the thread that reported the
                    // volume.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            // Values of 6 or more all map to the last frame; for example a volume
                            // of 9 shows frame 6, and 3 shows frame 3.
                            if (result >= 6) message.what = 6; else message.what = result;
                            micImageHandler.sendMessage(message);
                            SystemClock.sleep(1000);
                        }
                    }).start();
                }

                @Override
                public void returnRecognitionResults(String result) {
                    easeVoiceRecorderCallback.onVoiceRecordComplete(result, 1);
                }

                @Override
                public void returnFailState() {
                    easeVoiceRecorderCallback.returnFailState();
                }
            });
            startTime();
        } catch (Exception e) {
            Log.e("异常",e.getMessage());
            if (wakeLock.isHeld()) wakeLock.release();
            if (voiceRecorder != null) voiceRecorder.discardRecording();
            VoiceRecorderView.this.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same sequence as startSFDistinguish, but starting VoiceRecorder's Nuance path and reporting
     * its results with engine 2.
     */
    private void startNuanceDistinguish(String language) {
        try {
            wakeLock.acquire();
            VoiceRecorderView.this.setVisibility(View.VISIBLE);
            recordingHint.setText(move_up_to_cancel);
            voiceRecorder.startNuanceDistinguish(context, language, new VoiceRecorder.NuanceSpeechResultCallBack() {
                @Override
                public void returnVolume(final int result) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            if (result >= 6) message.what = 6; else message.what = result;
                            micImageHandler.sendMessage(message);
                            SystemClock.sleep(1000);
                        }
                    }).start();
                }

                @Override
                public void returnRecognitionResults(String result) {
                    easeVoiceRecorderCallback.onVoiceRecordComplete(result, 2);
                }

                @Override
                public void returnFailState() {
                    easeVoiceRecorderCallback.returnFailState();
                }

            });

            startTime();
        } catch (Exception e) {
            Log.e("异常",e.getMessage());
            if (wakeLock.isHeld()) wakeLock.release();
            if (voiceRecorder != null) voiceRecorder.discardRecording();
            VoiceRecorderView.this.setVisibility(View.INVISIBLE);
        }
    }

    private void recordingAudioFile() {
        new Thread(new Runnable() {
            public void run() {
                voiceRecorder.startRecording(context);
            }
        }).start();
    }

    public void showReleaseToCancelHint() {
        recordingHint.setText(release_to_cancel);
    }

    public void showMoveUpToCancelHint() {
        recordingHint.setText(move_up_to_cancel);
    }

    /**
     * Cancels the timer first so onFinish cannot fire later. It then cancels the engine chosen by
     * the same language rule and releases the lock. The overlay is hidden here only if
     * voiceRecorder still reports recording; the touch handler hides it itself after a cancel on
     * release.
     */
    public void discardRecording(String language) {
        cdt.cancel();
        if ("mandarin".equals(language) || "en_us".equals(language)) {
            if (VoiceRecorder.speechRecognition_sf != null)
                VoiceRecorder.speechRecognition_sf.cancelListening();
        } else {
            if (VoiceRecorder.speechRecognition_n != null)
                VoiceRecorder.speechRecognition_n.cancelRecording();
        }
        if (wakeLock.isHeld()) wakeLock.release();
        try {
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                VoiceRecorderView.this.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only timer, overlay and wake lock are handled here; the recognition engine is stopped
     * afterwards by the touch handler, and the caller receives whatever VoiceRecorder's
     * stopRecoding returns.
     */
    public int stopRecoding() {
        cdt.cancel();
        VoiceRecorderView.this.setVisibility(View.INVISIBLE);
        if (wakeLock.isHeld()) wakeLock.release();
        return voiceRecorder.stopRecoding();
    }

    /**
     * msg.what indexes micImages; any exception, such as an out-of-range index, is ignored and
     * leaves the current frame shown.
     */
    protected Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                micImage.setImageDrawable(micImages[msg.what]);
            } catch (Exception ignored) {
            }
        }
    };

    public interface EaseVoiceRecorderCallback {
        /**
         * engine is 1 for the SF recognizer and 2 for Nuance.
         */
        void onVoiceRecordComplete(String recognizedText, int engine);

        /**
         * Called on a normal release, before the engine is told to stop listening or recording.
         */
        void showDiaLog();

        /**
         * Called when either engine reports failure through its result callback.
         */
        void returnFailState();
    }

    public void setShowReleaseToCancelHint(String releaseCancelStr) {
        release_to_cancel = releaseCancelStr;
    }

    public void setShowMoveUpToCancelHint(String moveUpCancelStr) {
        move_up_to_cancel = moveUpCancelStr;
    }

    public void setOnGesturesListener(VoiceRecorderView.OnGesturesListener onGesturesListener) {
        this.onGesturesListener = onGesturesListener;
    }

    /**
     * The progress bar is set to MAX once; the timer itself updates only the elapsed-time text.
     */
    private void startTime() {
        customCircleProgressBar.setProgress(CustomCircleProgressBar.MAX);
        cdt.start();
    }

    /**
     * Runs 60000 ms in total and ticks about every 1000 ms; the same timer object is restarted for
     * each session.
     */
    CountDownTimer cdt = new CountDownTimer(60 * 1000, 1000) {
        public void onTick(long millisUntilFinished) {
            // Converts remaining time into elapsed seconds, e.g. 54000 ms remaining gives 6, shown
            // as "00:06", and 45000 ms gives 15, shown as "00:15".
            int second = 60 - (int) (millisUntilFinished / 1000);
            if (second < 10) {
                timeTextView.setText("00:0" + second);
            } else {
                timeTextView.setText("00:" + second);
            }
        }

        // After 60 seconds the view is set to GONE, which the ACTION_UP handler checks, so the
        // wake lock is released here; SF listening or Nuance recording is stopped.
        public void onFinish() {
            VoiceRecorderView.this.setVisibility(View.GONE);
            if (wakeLock.isHeld()) wakeLock.release();
            // Both engines are stopped if their static instances exist, whichever one this session
            // used, provided a callback has been stored.
            if (easeVoiceRecorderCallback != null && VoiceRecorder.speechRecognition_sf != null) {
                VoiceRecorder.speechRecognition_sf.stopListening();
            }
            if (easeVoiceRecorderCallback != null && VoiceRecorder.speechRecognition_n != null) {
                VoiceRecorder.speechRecognition_n.stopRecording();
            }
        }
    };

    /**
     * Releases only the SF recognizer's resources; the Nuance instance is not touched here.
     */
    public void releaseRecognizer() {
        if (VoiceRecorder.speechRecognition_sf != null) VoiceRecorder.speechRecognition_sf.releaseResources();
    }
}
