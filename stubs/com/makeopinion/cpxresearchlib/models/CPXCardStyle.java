// Stand-in for CPX Research's CPXCardStyle.
package com.makeopinion.cpxresearchlib.models;

public enum CPXCardStyle {
    DEFAULT
}
