// Stand-in for the Mintegral (MBridge) SDK (not served): only the members this app calls.
package com.mbridge.msdk.out;

/** What a closed ad tells of its reward; the placeholder ads grant none. */
public class RewardInfo {
}
