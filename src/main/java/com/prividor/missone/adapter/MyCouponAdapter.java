/*
 * Declares an empty adapter class with no members and no base type.
 */
package com.prividor.missone.adapter;

public class MyCouponAdapter {
}
