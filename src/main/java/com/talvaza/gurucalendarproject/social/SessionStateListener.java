/*
 * Single-method callback that receives a FacebookManager, a LoginResult and a Bundle together.
 */
package com.talvaza.gurucalendarproject.social;

import android.os.Bundle;

public interface SessionStateListener {
    void onSessionStateChanged(FacebookManager facebookManager, LoginResult result, Bundle bundle);
}
