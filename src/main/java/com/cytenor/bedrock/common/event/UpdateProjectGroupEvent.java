/*
 * Empty class with no fields or methods, so instances differ only by type.
 */
package com.cytenor.bedrock.common.event;

public class UpdateProjectGroupEvent {
}
