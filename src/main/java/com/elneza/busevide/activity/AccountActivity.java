/*
 * Screen whose onCreate only inflates the activity_account layout; it holds no fields, listeners
 * or requests of its own.
 */
package com.elneza.busevide.activity;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;

import com.elneza.busevide.R;

public class AccountActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
    }
}
