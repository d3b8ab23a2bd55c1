/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.cytenor.bedrock.contacts.activity;

public class DetleteGroupMemberActivity{
}
