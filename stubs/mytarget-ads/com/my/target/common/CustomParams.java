// Stand-in for the myTarget SDK (not served): only the members this app calls.
package com.my.target.common;

/** Targeting data the app sets on a request; the placeholder ads ignore it. */
public class CustomParams {

    private int age;
    private int gender;

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
