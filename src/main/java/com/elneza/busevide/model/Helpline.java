/*
 * Field names must match the JSON keys Gson reads; phone_no_2 stays null when a depot's JSON has
 * no second number.
 */
package com.elneza.busevide.model;

/**
 * A depot with one or two helpline numbers, filled by Gson from the API's JSON.
 */
public class Helpline {
    public String depot_name;
    public String phone_no_1;
    public String phone_no_2;

    public String getDepot_name() {
        return depot_name;
    }

    public String getPhone_no_1() {
        return phone_no_1;
    }

    public String getPhone_no_2() {
        return phone_no_2;
    }
}
