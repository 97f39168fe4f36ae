// Stand-in for Minecraft's RenderPipeline (not the real game class).
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
}
