// Stand-in for the JCE serialisation library's base struct (com.qq.taf.jce), which cannot be had
// here: the engine structs only need a common base type, so it is empty.
package com.qq.taf.jce;

public class JceStruct {
}
