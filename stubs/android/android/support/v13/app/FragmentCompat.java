// Stand-in for support-v13's FragmentCompat (com.android.support:support-v13 is not served here).
// Only the callback interface the project implements; android.app.Fragment already delivers
// onRequestPermissionsResult itself on the API levels this build targets.
package android.support.v13.app;

public class FragmentCompat {

    /** Receives the result of a permission request made for a platform fragment. */
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
