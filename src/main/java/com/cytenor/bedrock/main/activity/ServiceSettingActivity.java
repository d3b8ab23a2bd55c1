/*
 * Shows and edits the server root address stored under "SERVICE_ROOT_PATH", with
 * Constant.CONFIGURE_SERVICE_PATH as the fallback. onSave writes the edited text, shows a restart
 * notice and, one second later, starts the app's launch activity and calls MyApplication's exit.
 * The restart is needed because SplashActivity copies the stored address into
 * Constant.CONFIGURE_SERVICE_PATH only in its onCreate.
 */
package com.cytenor.bedrock.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.util.SharedPreferencesHelper;

public class ServiceSettingActivity extends BaseActivity {
    EditText debug_root;

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_service_setting);
    }

    @Override
    protected void setupIntent() {
    }

    @Override
    protected void setupPresenter() {
    }

    @Override
    protected void setupView() {
        debug_root = (EditText)findViewById(R.id.debug_root);
        // When no address has been saved yet, the field shows the current
        // Constant.CONFIGURE_SERVICE_PATH.
        String rootService =  (String) SharedPreferencesHelper.getInstance().getData("SERVICE_ROOT_PATH",Constant.CONFIGURE_SERVICE_PATH);
        debug_root.setText(rootService);
    }

    @Override
    protected void setupClick() {
    }

    @Override
    protected void setupData() {}

    public void onSave(View view)
    {
        SharedPreferencesHelper.getInstance().saveData("SERVICE_ROOT_PATH",debug_root.getText().toString());
        hideMsgInputKeyboard();
        Toast.makeText(this,R.string.restart_effective,Toast.LENGTH_SHORT).show();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Intent restartIntent = getPackageManager().getLaunchIntentForPackage( getPackageName() );
                // With FLAG_ACTIVITY_CLEAR_TOP, if the launch activity is already in the task, the
                // activities above it are closed rather than stacked beneath a new copy.
                restartIntent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                startActivity( restartIntent );
                // The new launch starts before exit is called, so the app comes back through
                // SplashActivity and picks up the saved address.
                MyApplication.getInstance().exit();
            }
        },1000);

    }
}
