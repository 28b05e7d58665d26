// Stand-in for CPX Research's TransactionItem (a reward the user earned with a survey).
package com.makeopinion.cpxresearchlib.models;

public final class TransactionItem {
}
