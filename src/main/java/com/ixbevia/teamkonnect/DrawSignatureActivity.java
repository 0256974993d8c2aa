/*
 * An activity whose view click handler is empty, so clicks do nothing.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.view.View;

public class DrawSignatureActivity extends Activity implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
