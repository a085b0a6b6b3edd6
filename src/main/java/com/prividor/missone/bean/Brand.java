package com.prividor.missone.bean;

/**
 * One label of ChooseLabelActivity's list. The screen names the type only and reads nothing from
 * it, so it has no members.
 */
public class Brand {
}
