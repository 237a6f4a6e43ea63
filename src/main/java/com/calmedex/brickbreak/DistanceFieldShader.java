/*
 * A SpriteBatch shader for distance-field fonts. The vertex stage passes colour and texture
 * coordinates through and projects the position. The fragment stage turns the texture's alpha into
 * coverage with smoothstep around 0.5: with smoothing s, alpha below 0.5 - s is transparent and
 * above 0.5 + s opaque, so s = 0.125 gives an edge from 0.375 to 0.625. setSmoothing sets a
 * uniform, so the shader must be bound when it is called.
 */
package com.calmedex.brickbreak;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Draws distance-field text: a glyph's alpha comes from the texture's alpha around 0.5, smoothed by
 * the value that setSmoothing gives.
 */
public class DistanceFieldShader extends ShaderProgram {
	/**
	 * Attribute names come from ShaderProgram's constants, and the texcoord gets the "0" suffix,
	 * so SpriteBatch's mesh binds to them by name. SpriteBatch sets u_projTrans and u_texture, so
	 * those names must stay.
	 */
	static final String VERTEX = "attribute vec4 " + POSITION_ATTRIBUTE + ";\n"
			+ "attribute vec4 " + COLOR_ATTRIBUTE + ";\n"
			+ "attribute vec2 " + TEXCOORD_ATTRIBUTE + "0;\n"
			+ "uniform mat4 u_projTrans;\n"
			+ "varying vec4 v_color;\n"
			+ "varying vec2 v_texCoords;\n"
			+ "void main() {\n"
			+ "  v_color = " + COLOR_ATTRIBUTE + ";\n"
			+ "  v_color.a = v_color.a * (255.0/254.0);\n"
			+ "  v_texCoords = " + TEXCOORD_ATTRIBUTE + "0;\n"
			+ "  gl_Position = u_projTrans * " + POSITION_ATTRIBUTE + ";\n"
			+ "}\n";

	static final String FRAGMENT = "#ifdef GL_ES\n"
			+ "precision mediump float;\n"
			+ "#endif\n"
			+ "uniform sampler2D u_texture;\n"
			+ "uniform float u_smoothing;\n"
			+ "varying vec4 v_color;\n"
			+ "varying vec2 v_texCoords;\n"
			+ "void main() {\n"
			+ "  float distance = texture2D(u_texture, v_texCoords).a;\n"
			+ "  float alpha = smoothstep(0.5 - u_smoothing, 0.5 + u_smoothing, distance);\n"
			+ "  gl_FragColor = vec4(v_color.rgb, v_color.a * alpha);\n"
			+ "}\n";

	public DistanceFieldShader() {
		super(VERTEX, FRAGMENT);
		// A failed compile throws with the driver's log instead of leaving an unusable program
		// behind.
		if (!isCompiled()) {
			throw new GdxRuntimeException("Distance field shader: " + getLog());
		}
	}

	public void setSmoothing(float smoothing) {
		setUniformf("u_smoothing", smoothing);
	}
}
