// Stand-in for firebase-jobdispatcher's JobParameters, which is not served here: what a job service is
// handed for one run (the tag it was started under and its extras).
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {
    String getTag();

    Bundle getExtras();
}
