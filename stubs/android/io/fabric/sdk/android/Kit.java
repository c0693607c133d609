// Stand-in for Fabric's Kit type (io.fabric.sdk.android), which is not served here: the common type of
// the kits Fabric.with() takes.
package io.fabric.sdk.android;

public abstract class Kit {
}
