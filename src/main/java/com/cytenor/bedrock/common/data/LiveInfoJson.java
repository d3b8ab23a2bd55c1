package com.cytenor.bedrock.common.data;

import java.io.Serializable;

/**
 * The server's answer when a live room ends. No caller reads anything of it yet.
 */
public class LiveInfoJson implements Serializable {
}
