package support.customtabs;

import android.os.IInterface;

/**
 * Callback binder that a Custom Tabs session hands to the service in newSession.
 */
public interface ICustomTabsCallback extends IInterface {
}
