package com.belronia.leyoutu.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the full-screen pages (BaseLeyutoActivity, MainActivity, the start): page
 * jumps. Subclasses set up their own window, animations and views.
 */
public abstract class BaseAnimAndFullScreenActivity extends AppCompatActivity {

    public void skipActivity(Class<? extends Activity> clazz) {
        skipActivity(clazz, null);
    }

    public void skipActivity(Class<? extends Activity> clazz, Bundle bundle) {
        if (clazz != null) {
            Intent intent = new Intent(this, clazz);
            if (null != bundle) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }
}
