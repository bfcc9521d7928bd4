/*
 * Mutable chart rectangle in which y grows upward, so a non-empty viewport has m < o and p < n,
 * the test that a and g apply. It supports copying, insetting, containment, union, width j, height
 * b, value equality and Parcel transfer; writeToParcel and d share the field order m, n, o, p,
 * which CREATOR relies on.
 */
package lecho.lib.hellocharts.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Visible chart area; m, n, o and p hold its left, top, right and bottom edges.
 */
public class Viewport implements Parcelable {

	public float m;
	public float n;
	public float o;
	public float p;

	public Viewport() {
	}

	public Viewport(Viewport v) {
		// A null source yields 0, 0, 0, 0, which is an empty viewport.
		if (v == null) {
			p = o = n = m = 0.0F;
		} else {
			m = v.m;
			n = v.n;
			o = v.o;
			p = v.p;
		}
	}

	public void e(float left, float top, float right, float bottom) {
		this.m = left;
		this.n = top;
		this.o = right;
		this.p = bottom;
	}

	/**
	 * Moves every edge inward: c(1, 2) on left 0, top 10, right 10, bottom 0 gives 1, 8, 9, 2, and
	 * negative values grow the viewport instead.
	 */
	public void c(float dx, float dy) {
		m += dx;
		n -= dy;
		o -= dx;
		p += dy;
	}

	/**
	 * Half-open test: points on the left or bottom edge count as inside, points on the right or
	 * top edge do not, and an empty viewport contains nothing.
	 */
	public boolean a(float x, float y) {
		return (m < o && p < n
				&& x >= m && x < o && y >= p && y < n);
	}

	public void f(Viewport src) {
		m = src.m;
		n = src.n;
		o = src.o;
		p = src.p;
	}

	// An empty rectangle leaves this viewport unchanged; an empty viewport is replaced.
	public void g(float left, float top, float right, float bottom) {
		if ((left < right) && (bottom < top)) {
			if ((this.m < this.o) && (this.p < this.n)) {
				// Union example: this 0, 5, 5, 0 with input 2, 8, 10, 1 becomes 0, 8, 10, 0.
				if (this.m > left) {
					this.m = left;
				}
				if (this.n < top) {
					this.n = top;
				}
				if (this.o < right) {
					this.o = right;
				}
				if (this.p > bottom) {
					this.p = bottom;
				}
			} else {
				this.m = left;
				this.n = top;
				this.o = right;
				this.p = bottom;
			}
		}
	}

	public void h(Viewport src) {
		g(src.m, src.n, src.o, src.p);
	}

	public final float j() {
		return o - m;
	}

	public final float b() {
		return n - p;
	}

	@Override
	public String toString() {
		return "Viewport [left=" + m + ", top=" + n + ", right="
				+ o + ", bottom=" + p + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public int hashCode() {
		// floatToIntBits makes NaN fields compare equal and keeps 0.0 and -0.0 apart, which
		// matches equals.
		int prime = 31;
		int result = 1;
		result = prime * result + Float.floatToIntBits(p);
		result = prime * result + Float.floatToIntBits(m);
		result = prime * result + Float.floatToIntBits(o);
		result = prime * result + Float.floatToIntBits(n);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Viewport other = (Viewport) obj;
		if (Float.floatToIntBits(p) != Float
				.floatToIntBits(other.p))
			return false;
		if (Float.floatToIntBits(m) != Float.floatToIntBits(other.m))
			return false;
		if (Float.floatToIntBits(o) != Float.floatToIntBits(other.o))
			return false;
		return Float.floatToIntBits(n) == Float.floatToIntBits(other.n);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(this.m);
		dest.writeFloat(this.n);
		dest.writeFloat(this.o);
		dest.writeFloat(this.p);
	}

	/**
	 * Must read the fields in the same order writeToParcel writes them.
	 */
	public void d(Parcel source) {
		m = source.readFloat();
		n = source.readFloat();
		o = source.readFloat();
		p = source.readFloat();
	}

	public static final Parcelable.Creator<Viewport> CREATOR = new Parcelable.Creator<Viewport>() {
		@Override
		public Viewport createFromParcel(Parcel source) {
			Viewport v = new Viewport();
			v.d(source);
			return v;
		}

		@Override
		public Viewport[] newArray(int size) {
			return new Viewport[size];
		}
	};
}
