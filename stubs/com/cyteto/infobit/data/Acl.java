/*
 * Stand-in for the infobit store: the access control list given to new infobits.
 * It holds no rules.
 */
package com.cyteto.infobit.data;

public class Acl {
}
