// Stand-in for the myTarget SDK (not served): only the members this app calls.
package com.my.target.ads;

public class Reward {

    public final String type;

    public Reward(String type) {
        this.type = type;
    }
}
