// Stand-in for the JPush push service SDK: the callback type the app names in a parameter. The
// app calls nothing on it, so it has no members.
package cn.jpush.android.api;

public interface TagAliasCallback {
}
