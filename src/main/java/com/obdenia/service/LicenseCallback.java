package com.obdenia.service;

import android.os.IInterface;

// SKELETON: to be written whole
interface LicenseCallback extends IInterface {
}
