/*
 * Stand-in for the HTTP client's callback (obfuscated name kept).
 */
package com.c.a;

import java.io.IOException;

public interface f {
    void onFailure(x request, IOException e);

    void onResponse(z response) throws IOException;
}
