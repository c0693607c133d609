/*
 * Abstract callback that receives a JSON result or a deprecated failure signal.
 */
package in.dortarix.godel.core;

import org.json.JSONObject;

public abstract class ResultCallback {
    public abstract void onResult(JSONObject result);
    
    @Deprecated
    public abstract void onFailure();
}
