/*
 * Collects feedback text and simulates submitting it. Pressing the commit button checks for
 * non-blank input and warns with a snackbar if there is none. Otherwise it shows progress, waits
 * two seconds on a timer, then hides progress, shows a thank-you toast and closes the screen. An
 * ad is requested on each resume.
 */
package com.branovik.act.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.branovik.R;
import com.branovik.base.BaseActivity;
import com.branovik.databinding.ActivityFeedbackBinding;
import com.google.android.material.snackbar.Snackbar;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> implements View.OnClickListener {


    @Override
    protected void initView() {

        setCenterTitle("意见反馈");
        viewBinding.btCommit.setOnClickListener(FeedbackActivity.this);
    }

    /**
     * 广告生命
     */
    @Override
    protected void onResume() {
        super.onResume();
        // showAd is called again on every resume, not only on first display.
        adControl.showAd(viewBinding.adContainer,this);
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btCommit:
                // Trimming makes whitespace-only input count as empty, so it is rejected too.
                if (TextUtils.isEmpty(viewBinding.etFeedback.getEditableText().toString().trim())){
                    Snackbar.make(viewBinding.etFeedback,"请输入反馈内容",Snackbar.LENGTH_SHORT).show();
                    return;
                }
                commitInfo();//提交信息
                break;
            default:break;
        }

    }






    /**
     * 提交信息
     */
    private void commitInfo() {
        showProgress();
        // This waits 2000 ms with 1000 ms ticks. onTick is empty, so only onFinish matters.
        CountDownTimer timer = new CountDownTimer(2*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                hideProgress();
                Toast.makeText(FeedbackActivity.this,"提交成功，谢谢您的反馈！",Toast.LENGTH_SHORT).show();
                // The activity closes right after the toast, so the toast appears over the
                // previous screen.
                finish();
            }
        };
        timer.start();

    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
