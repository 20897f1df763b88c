package com.calmeto.pro;

import androidx.appcompat.app.AppCompatActivity;

// Started by TopupActivity; its screen is not part of this code.
public class Allskin3Activity extends AppCompatActivity {
}
