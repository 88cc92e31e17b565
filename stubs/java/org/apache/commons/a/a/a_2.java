// Stand-in for a commons-lang3 builder.ToStringStyle under the obfuscated name
// org.apache.commons.a.a.a_2: the default style of org.apache.commons.lang3.builder.ToStringStyle.
package org.apache.commons.a.a;

import org.apache.commons.lang3.builder.ToStringStyle;

public class a_2 extends ToStringStyle {
}
