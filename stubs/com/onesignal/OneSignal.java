// Stand-in for the OneSignal push SDK: the push service is not rebuilt here, so starting it only
// logs that it was started.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public void init() {
            Log.i("OneSignal", "push stand-in started");
        }
    }
}
