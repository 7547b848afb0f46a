// Stand-in for the JPush Android client (push service; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package cn.jpush.android.api;

import java.util.Set;

/** Answer to setAliasAndTags: code 0 is success. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
