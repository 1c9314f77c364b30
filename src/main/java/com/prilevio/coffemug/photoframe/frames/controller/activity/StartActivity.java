package com.prilevio.coffemug.photoframe.frames.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import com.prilevio.coffemug.photoframe.frames.controller.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: hands over to the home screen.
 */
public class StartActivity extends BaseActivity {
    /**
     * Ad ids handed to the rewarded (adIds) and full-screen (fullscreenAdIds) ads.
     */
    public static List<String> adIds = new ArrayList<>();
    public static List<String> fullscreenAdIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher does no work of its own. finish() takes it off the back stack, so back from
        // home does not return here.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
