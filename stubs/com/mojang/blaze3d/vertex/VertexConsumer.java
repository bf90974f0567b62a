// Stand-in (stubs/) for the game's VertexConsumer: it takes the colour a model is drawn in.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void setColor(int argb);
}
