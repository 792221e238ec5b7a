// Stand-in for the lwkandroid image picker: how many images a pick may return.
package com.lwkandroid.imagepicker.data;

public enum ImagePickType {
    MUTIL
}
