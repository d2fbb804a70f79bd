package com.elneza.busevide.activity;

import a.b.h.a.j;

import android.os.Bundle;

import com.elneza.busevide.R;

/**
 * Only shows the account layout; the activity has no behaviour of its own.
 */
public class AccountActivity extends j {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
    }
}
