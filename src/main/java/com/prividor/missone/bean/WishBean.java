package com.prividor.missone.bean;

/**
 * Empty class: it declares no fields or methods and carries no data.
 */
public class WishBean {
}
