/*
 * Holds fixed integer data that callers read in pairs. The STYLEABLE_ fields are ordered lists of
 * attribute ids, and the ATTR_ fields are zero-based positions inside those lists. A caller picks
 * one array and indexes it with a position constant, so which constant goes with which array is
 * decided in the calling code, not here. There are no methods and no instances; the arrays are
 * built once, when the class is initialized, and every reader then shares them through the static
 * fields. Because positions are plain numbers, inserting or removing an id shifts every later id
 * in that array, and any constant aimed past that point then reads a different id.
 */
package app.resources;

/**
 * Styleable attribute-id arrays and the index constants used to read values from them.
 */
public abstract class StyleableIds {
	/**
	 * Position constants start here. ATTR_1 = 17 names the eighteenth slot of whatever array it is
	 * used with, so that array needs at least 18 ids or the read throws
	 * ArrayIndexOutOfBoundsException. Each field is a static final int with a constant
	 * initializer, which Java treats as a compile-time constant and copies into each class that
	 * uses it. A changed value therefore only reaches callers once they are recompiled.
	 */
	public static final int ATTR_1 = 17;
	/**
	 * ATTR_2 and ATTR_5 are both 0, and many other values repeat. They stay separate because each
	 * names a slot in a different array, and the same slot number holds different ids in different
	 * arrays. Equal values also mean two such constants cannot label cases of the same switch,
	 * since Java rejects duplicate case labels.
	 */
	public static final int ATTR_2 = 0;
	public static final int ATTR_3 = 1;
	public static final int ATTR_4 = 21;
	public static final int ATTR_5 = 0;
	public static final int ATTR_6 = 2;
	public static final int ATTR_7 = 6;
	/**
	 * ATTR_8 = 58 is a valid position only in an array of at least 59 ids. STYLEABLE_19 is long
	 * enough, while STYLEABLE_1, with 29 ids at positions 0 to 28, would throw on it.
	 */
	public static final int ATTR_8 = 58;
	public static final int ATTR_9 = 18;
	public static final int ATTR_10 = 1;
	public static final int ATTR_11 = 1;
	public static final int ATTR_12 = 7;
	public static final int ATTR_13 = 59;
	public static final int ATTR_14 = 19;
	public static final int ATTR_15 = 2;
	public static final int ATTR_16 = 0;
	public static final int ATTR_17 = 2;
	public static final int ATTR_18 = 0;
	public static final int ATTR_19 = 0;
	public static final int ATTR_20 = 8;
	/**
	 * Values such as 58, 59, 62 and 63 in this stretch only fit the longest arrays, such as
	 * STYLEABLE_19, STYLEABLE_38, STYLEABLE_39, STYLEABLE_41 and STYLEABLE_132. If one of those
	 * arrays lost entries, constants this large would be the first to fall past its end.
	 */
	public static final int ATTR_21 = 62;
	public static final int ATTR_22 = 20;
	public static final int ATTR_23 = 3;
	public static final int ATTR_24 = 1;
	public static final int ATTR_25 = 1;
	public static final int ATTR_26 = 9;
	public static final int ATTR_27 = 63;
	public static final int ATTR_28 = 21;
	public static final int ATTR_29 = 4;
	public static final int ATTR_30 = 0;
	public static final int ATTR_31 = 2;
	public static final int ATTR_32 = 0;
	public static final int ATTR_33 = 2;
	public static final int ATTR_34 = 10;
	public static final int ATTR_35 = 64;
	public static final int ATTR_36 = 23;
	public static final int ATTR_37 = 5;
	public static final int ATTR_38 = 1;
	public static final int ATTR_39 = 3;
	public static final int ATTR_40 = 1;
	public static final int ATTR_41 = 3;
	public static final int ATTR_42 = 11;
	public static final int ATTR_43 = 65;
	public static final int ATTR_44 = 0;
	public static final int ATTR_45 = 6;
	public static final int ATTR_46 = 2;
	public static final int ATTR_47 = 2;
	public static final int ATTR_48 = 4;
	public static final int ATTR_49 = 12;
	public static final int ATTR_50 = 66;
	public static final int ATTR_51 = 1;
	public static final int ATTR_52 = 1;
	public static final int ATTR_53 = 5;
	public static final int ATTR_54 = 13;
	public static final int ATTR_55 = 67;
	public static final int ATTR_56 = 2;
	public static final int ATTR_57 = 2;
	public static final int ATTR_58 = 0;
	public static final int ATTR_59 = 0;
	public static final int ATTR_60 = 6;
	public static final int ATTR_61 = 14;
	public static final int ATTR_62 = 68;
	public static final int ATTR_63 = 3;
	public static final int ATTR_64 = 0;
	public static final int ATTR_65 = 3;
	public static final int ATTR_66 = 1;
	public static final int ATTR_67 = 7;
	public static final int ATTR_68 = 15;
	public static final int ATTR_69 = 69;
	public static final int ATTR_70 = 4;
	public static final int ATTR_71 = 1;
	public static final int ATTR_72 = 4;
	public static final int ATTR_73 = 8;
	public static final int ATTR_74 = 16;
	public static final int ATTR_75 = 70;
	public static final int ATTR_76 = 5;
	public static final int ATTR_77 = 0;
	public static final int ATTR_78 = 6;
	public static final int ATTR_79 = 0;
	public static final int ATTR_80 = 9;
	public static final int ATTR_81 = 17;
	/**
	 * At 71 this is the largest position in the class, so whichever array it indexes must hold at
	 * least 72 ids. STYLEABLE_132 holds exactly 72, at positions 0 to 71, so 71 reads its last id,
	 * 2130969827. Removing any one of its entries would make that read throw.
	 */
	public static final int ATTR_82 = 71;
	public static final int ATTR_83 = 6;
	public static final int ATTR_84 = 1;
	public static final int ATTR_85 = 0;
	public static final int ATTR_86 = 7;
	public static final int ATTR_87 = 1;
	public static final int ATTR_88 = 0;
	public static final int ATTR_89 = 10;
	public static final int ATTR_90 = 18;
	public static final int ATTR_91 = 7;
	public static final int ATTR_92 = 3;
	public static final int ATTR_93 = 1;
	public static final int ATTR_94 = 8;
	public static final int ATTR_95 = 2;
	public static final int ATTR_96 = 1;
	public static final int ATTR_97 = 11;
	public static final int ATTR_98 = 19;
	public static final int ATTR_99 = 0;
	public static final int ATTR_100 = 8;
	public static final int ATTR_101 = 4;
	public static final int ATTR_102 = 2;
	public static final int ATTR_103 = 9;
	public static final int ATTR_104 = 3;
	public static final int ATTR_105 = 2;
	public static final int ATTR_106 = 12;
	public static final int ATTR_107 = 20;
	public static final int ATTR_108 = 1;
	public static final int ATTR_109 = 9;
	public static final int ATTR_110 = 5;
	public static final int ATTR_111 = 4;
	public static final int ATTR_112 = 3;
	public static final int ATTR_113 = 13;
	public static final int ATTR_114 = 21;
	public static final int ATTR_115 = 2;
	public static final int ATTR_116 = 10;
	public static final int ATTR_117 = 6;
	/**
	 * Zero is a valid position in every non-empty array here; only the two empty arrays,
	 * STYLEABLE_4 and STYLEABLE_14, reject it.
	 */
	public static final int ATTR_118 = 0;
	public static final int ATTR_119 = 4;
	public static final int ATTR_120 = 14;
	public static final int ATTR_121 = 22;
	public static final int ATTR_122 = 11;
	public static final int ATTR_123 = 7;
	public static final int ATTR_124 = 1;
	public static final int ATTR_125 = 5;
	public static final int ATTR_126 = 15;
	public static final int ATTR_127 = 23;
	public static final int ATTR_128 = 12;
	public static final int ATTR_129 = 8;
	public static final int ATTR_130 = 2;
	public static final int ATTR_131 = 6;
	public static final int ATTR_132 = 16;
	public static final int ATTR_133 = 24;
	public static final int ATTR_134 = 13;
	public static final int ATTR_135 = 9;
	public static final int ATTR_136 = 3;
	public static final int ATTR_137 = 7;
	public static final int ATTR_138 = 17;
	public static final int ATTR_139 = 25;
	public static final int ATTR_140 = 14;
	public static final int ATTR_141 = 10;
	public static final int ATTR_142 = 4;
	public static final int ATTR_143 = 8;
	public static final int ATTR_144 = 18;
	public static final int ATTR_145 = 26;
	public static final int ATTR_146 = 15;
	public static final int ATTR_147 = 11;
	public static final int ATTR_148 = 5;
	public static final int ATTR_149 = 9;
	public static final int ATTR_150 = 19;
	public static final int ATTR_151 = 27;
	public static final int ATTR_152 = 16;
	public static final int ATTR_153 = 12;
	public static final int ATTR_154 = 6;
	public static final int ATTR_155 = 20;
	public static final int ATTR_156 = 28;
	public static final int ATTR_157 = 17;
	public static final int ATTR_158 = 13;
	public static final int ATTR_159 = 7;
	public static final int ATTR_160 = 21;
	public static final int ATTR_161 = 29;
	public static final int ATTR_162 = 18;
	public static final int ATTR_163 = 14;
	public static final int ATTR_164 = 8;
	public static final int ATTR_165 = 2;
	public static final int ATTR_166 = 22;
	public static final int ATTR_167 = 30;
	public static final int ATTR_168 = 19;
	public static final int ATTR_169 = 15;
	public static final int ATTR_170 = 9;
	public static final int ATTR_171 = 3;
	public static final int ATTR_172 = 23;
	public static final int ATTR_173 = 31;
	public static final int ATTR_174 = 20;
	public static final int ATTR_175 = 16;
	/**
	 * From here many values are small again. Small positions such as 0 and 1 fit nearly any array,
	 * so pairing one of them with the wrong array tends to read a wrong id silently instead of
	 * throwing.
	 */
	public static final int ATTR_176 = 0;
	public static final int ATTR_177 = 0;
	public static final int ATTR_178 = 4;
	public static final int ATTR_179 = 24;
	public static final int ATTR_180 = 32;
	public static final int ATTR_181 = 21;
	public static final int ATTR_182 = 17;
	public static final int ATTR_183 = 1;
	public static final int ATTR_184 = 1;
	public static final int ATTR_185 = 5;
	public static final int ATTR_186 = 25;
	public static final int ATTR_187 = 33;
	public static final int ATTR_188 = 18;
	public static final int ATTR_189 = 2;
	public static final int ATTR_190 = 0;
	public static final int ATTR_191 = 2;
	public static final int ATTR_192 = 6;
	public static final int ATTR_193 = 26;
	public static final int ATTR_194 = 34;
	public static final int ATTR_195 = 19;
	public static final int ATTR_196 = 3;
	public static final int ATTR_197 = 1;
	public static final int ATTR_198 = 3;
	public static final int ATTR_199 = 35;
	public static final int ATTR_200 = 20;
	public static final int ATTR_201 = 0;
	public static final int ATTR_202 = 4;
	public static final int ATTR_203 = 2;
	public static final int ATTR_204 = 4;
	public static final int ATTR_205 = 0;
	/**
	 * A position of 36 needs at least 37 ids. STYLEABLE_101 has 35, at positions 0 to 34, and
	 * would throw on it, while STYLEABLE_29 with 42 would not.
	 */
	public static final int ATTR_206 = 36;
	public static final int ATTR_207 = 0;
	public static final int ATTR_208 = 21;
	public static final int ATTR_209 = 1;
	public static final int ATTR_210 = 5;
	public static final int ATTR_211 = 3;
	public static final int ATTR_212 = 1;
	public static final int ATTR_213 = 37;
	public static final int ATTR_214 = 1;
	public static final int ATTR_215 = 22;
	public static final int ATTR_216 = 4;
	public static final int ATTR_217 = 0;
	public static final int ATTR_218 = 0;
	public static final int ATTR_219 = 2;
	public static final int ATTR_220 = 38;
	public static final int ATTR_221 = 2;
	public static final int ATTR_222 = 23;
	public static final int ATTR_223 = 0;
	public static final int ATTR_224 = 0;
	public static final int ATTR_225 = 6;
	public static final int ATTR_226 = 1;
	public static final int ATTR_227 = 1;
	public static final int ATTR_228 = 3;
	public static final int ATTR_229 = 39;
	public static final int ATTR_230 = 24;
	public static final int ATTR_231 = 1;
	public static final int ATTR_232 = 1;
	public static final int ATTR_233 = 7;
	public static final int ATTR_234 = 2;
	public static final int ATTR_235 = 2;
	public static final int ATTR_236 = 4;
	public static final int ATTR_237 = 40;
	public static final int ATTR_238 = 0;
	public static final int ATTR_239 = 25;
	public static final int ATTR_240 = 2;
	public static final int ATTR_241 = 2;
	public static final int ATTR_242 = 8;
	public static final int ATTR_243 = 3;
	public static final int ATTR_244 = 3;
	public static final int ATTR_245 = 5;
	public static final int ATTR_246 = 41;
	public static final int ATTR_247 = 1;
	public static final int ATTR_248 = 26;
	public static final int ATTR_249 = 3;
	public static final int ATTR_250 = 3;
	public static final int ATTR_251 = 9;
	public static final int ATTR_252 = 4;
	public static final int ATTR_253 = 4;
	public static final int ATTR_254 = 6;
	/**
	 * 42 would be one past the last slot of STYLEABLE_29, whose 42 ids sit at positions 0 to 41,
	 * so a position this high needs an array of 43 ids or more.
	 */
	public static final int ATTR_255 = 42;
	public static final int ATTR_256 = 0;
	public static final int ATTR_257 = 2;
	public static final int ATTR_258 = 27;
	public static final int ATTR_259 = 4;
	public static final int ATTR_260 = 4;
	public static final int ATTR_261 = 10;
	public static final int ATTR_262 = 5;
	public static final int ATTR_263 = 5;
	public static final int ATTR_264 = 7;
	public static final int ATTR_265 = 43;
	public static final int ATTR_266 = 1;
	public static final int ATTR_267 = 3;
	public static final int ATTR_268 = 28;
	public static final int ATTR_269 = 5;
	public static final int ATTR_270 = 5;
	public static final int ATTR_271 = 6;
	public static final int ATTR_272 = 6;
	public static final int ATTR_273 = 8;
	public static final int ATTR_274 = 44;
	public static final int ATTR_275 = 2;
	public static final int ATTR_276 = 4;
	public static final int ATTR_277 = 29;
	public static final int ATTR_278 = 6;
	public static final int ATTR_279 = 6;
	public static final int ATTR_280 = 7;
	public static final int ATTR_281 = 7;
	public static final int ATTR_282 = 9;
	public static final int ATTR_283 = 45;
	public static final int ATTR_284 = 3;
	public static final int ATTR_285 = 5;
	public static final int ATTR_286 = 30;
	public static final int ATTR_287 = 7;
	public static final int ATTR_288 = 7;
	public static final int ATTR_289 = 0;
	public static final int ATTR_290 = 8;
	public static final int ATTR_291 = 8;
	public static final int ATTR_292 = 10;
	public static final int ATTR_293 = 46;
	public static final int ATTR_294 = 4;
	public static final int ATTR_295 = 6;
	public static final int ATTR_296 = 31;
	public static final int ATTR_297 = 8;
	public static final int ATTR_298 = 8;
	public static final int ATTR_299 = 1;
	public static final int ATTR_300 = 9;
	public static final int ATTR_301 = 9;
	public static final int ATTR_302 = 12;
	public static final int ATTR_303 = 47;
	public static final int ATTR_304 = 5;
	public static final int ATTR_305 = 7;
	public static final int ATTR_306 = 32;
	public static final int ATTR_307 = 9;
	public static final int ATTR_308 = 9;
	public static final int ATTR_309 = 2;
	public static final int ATTR_310 = 10;
	public static final int ATTR_311 = 14;
	public static final int ATTR_312 = 48;
	public static final int ATTR_313 = 6;
	public static final int ATTR_314 = 8;
	public static final int ATTR_315 = 33;
	public static final int ATTR_316 = 10;
	public static final int ATTR_317 = 10;
	public static final int ATTR_318 = 3;
	public static final int ATTR_319 = 11;
	public static final int ATTR_320 = 49;
	public static final int ATTR_321 = 7;
	public static final int ATTR_322 = 9;
	public static final int ATTR_323 = 34;
	public static final int ATTR_324 = 11;
	public static final int ATTR_325 = 11;
	public static final int ATTR_326 = 12;
	public static final int ATTR_327 = 0;
	public static final int ATTR_328 = 50;
	public static final int ATTR_329 = 8;
	public static final int ATTR_330 = 10;
	public static final int ATTR_331 = 35;
	public static final int ATTR_332 = 12;
	public static final int ATTR_333 = 12;
	public static final int ATTR_334 = 0;
	public static final int ATTR_335 = 13;
	public static final int ATTR_336 = 51;
	public static final int ATTR_337 = 11;
	public static final int ATTR_338 = 36;
	public static final int ATTR_339 = 15;
	public static final int ATTR_340 = 13;
	public static final int ATTR_341 = 1;
	public static final int ATTR_342 = 0;
	public static final int ATTR_343 = 52;
	public static final int ATTR_344 = 12;
	public static final int ATTR_345 = 37;
	public static final int ATTR_346 = 16;
	public static final int ATTR_347 = 14;
	public static final int ATTR_348 = 1;
	public static final int ATTR_349 = 53;
	public static final int ATTR_350 = 0;
	public static final int ATTR_351 = 13;
	public static final int ATTR_352 = 39;
	public static final int ATTR_353 = 15;
	public static final int ATTR_354 = 0;
	public static final int ATTR_355 = 2;
	public static final int ATTR_356 = 54;
	public static final int ATTR_357 = 1;
	public static final int ATTR_358 = 14;
	public static final int ATTR_359 = 40;
	public static final int ATTR_360 = 0;
	public static final int ATTR_361 = 16;
	public static final int ATTR_362 = 1;
	public static final int ATTR_363 = 3;
	public static final int ATTR_364 = 55;
	public static final int ATTR_365 = 2;
	public static final int ATTR_366 = 15;
	public static final int ATTR_367 = 41;
	public static final int ATTR_368 = 19;
	public static final int ATTR_369 = 0;
	public static final int ATTR_370 = 4;
	public static final int ATTR_371 = 56;
	public static final int ATTR_372 = 16;
	public static final int ATTR_373 = 0;
	public static final int ATTR_374 = 20;
	public static final int ATTR_375 = 1;
	public static final int ATTR_376 = 5;
	/**
	 * ATTR_377 closes the position constants. Nothing in this class checks at load time that a
	 * constant fits the array it serves, so a value that outgrows its array only shows up when the
	 * read runs, as ArrayIndexOutOfBoundsException.
	 */
	public static final int ATTR_377 = 57;

	/**
	 * 29 ids at positions 0 to 28; Java's initializer syntax allows the comma after the last
	 * value, and it adds no element. Id 2130969082 is at position 12 here, position 3 in
	 * STYLEABLE_11 and position 2 in STYLEABLE_22, so a position cannot be shared across arrays
	 * just because the id is the same. final fixes only which array the field refers to; its
	 * elements can still be assigned, and every reader of the shared field would see such a write.
	 */
	public static final int[] STYLEABLE_1 = {2130968662, 2130968669, 2130968670, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130969016, 2130969048, 2130969049, 2130969082, 2130969211, 2130969219, 2130969227, 2130969228, 2130969232, 2130969252, 2130969281, 2130969413, 2130969546, 2130969617, 2130969636, 2130969637, 2130969820, 2130969824, 2130969970, 2130969984, };
	/**
	 * One-id arrays accept only position 0: index 0 of STYLEABLE_2 yields 16842931 and index 1
	 * throws. STYLEABLE_68 starts with the same id, so position 0 also reaches 16842931 there.
	 */
	public static final int[] STYLEABLE_2 = {16842931};
	public static final int[] STYLEABLE_3 = {16843071};
	/**
	 * An empty initializer yields a zero-length array, not null. Its length reads as 0, a for-each
	 * loop over it runs no iterations, and any indexed read throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] STYLEABLE_4 = {};
	/**
	 * Begins with the same two ids as STYLEABLE_1, 2130968662 and 2130968669. Its third id,
	 * 2130968885, is absent from STYLEABLE_1, so from position 2 on the arrays no longer line up.
	 * For example, 2130969211 is position 3 here but 13 there.
	 */
	public static final int[] STYLEABLE_5 = {2130968662, 2130968669, 2130968885, 2130969211, 2130969824, 2130969984, };
	public static final int[] STYLEABLE_6 = {2130969116, 2130969258};
	/**
	 * Reading position 3 here yields 2130969402 and position 4 yields 2130969403. An index of 8 or
	 * more throws, as the array holds 8 ids.
	 */
	public static final int[] STYLEABLE_7 = {16842994, 2130968738, 2130968741, 2130969402, 2130969403, 2130969541, 2130969745, 2130969763};
	/**
	 * Holds the same six ids in the same order as STYLEABLE_123, but each initializer creates its
	 * own array object. The two fields are therefore not == to each other, while Arrays.equals
	 * reports them equal, and an element written into one is not seen through the other.
	 */
	public static final int[] STYLEABLE_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	public static final int[] STYLEABLE_9 = {16842960, 16843161};
	/**
	 * Starts with 16843161, which is position 1 of STYLEABLE_9 and the only id of STYLEABLE_124.
	 * That single id needs position 0 here, 1 in STYLEABLE_9 and 0 in STYLEABLE_124.
	 */
	public static final int[] STYLEABLE_10 = {16843161, 16843849, 16843850, 16843851};
	public static final int[] STYLEABLE_11 = {16842964, 16843919, 16844096, 2130969082, 2130969117, 2130969391, 2130969392, 2130969393, 2130969810};
	public static final int[] STYLEABLE_12 = {2130969799, 2130969800, 2130969804, 2130969805};
	public static final int[] STYLEABLE_13 = {2130969387, 2130969388, 2130969389};
	/**
	 * A second empty array, with the same zero-length behaviour as STYLEABLE_4. It is a distinct
	 * object from STYLEABLE_4, so comparing the two by reference finds them different.
	 */
	public static final int[] STYLEABLE_14 = {};
	public static final int[] STYLEABLE_15 = {16843033, 2130969787, 2130969967, 2130969968};
	public static final int[] STYLEABLE_16 = {16843074, 2130969960, 2130969961, 2130969962};
	public static final int[] STYLEABLE_17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
	/**
	 * 22 ids at positions 0 to 21, again with a trailing comma that adds no element. Its first id,
	 * 16842804, also opens STYLEABLE_17, STYLEABLE_29, STYLEABLE_86, STYLEABLE_113, STYLEABLE_114,
	 * STYLEABLE_133 and STYLEABLE_135, where it is likewise read at position 0.
	 */
	public static final int[] STYLEABLE_18 = {16842804, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130969061, 2130969062, 2130969063, 2130969064, 2130969066, 2130969067, 2130969068, 2130969069, 2130969086, 2130969151, 2130969187, 2130969196, 2130969312, 2130969395, 2130969877, 2130969932, };
	/**
	 * The longest array in the class, well over 100 ids, and long enough for every position
	 * constant up to 71. After its first two ids, 16842839 and 16842926, it starts a long run that
	 * rises by one. A dropped or doubled entry in such a run is easy to miss and would shift every
	 * later position.
	 */
	public static final int[] STYLEABLE_19 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968623, 2130968624, 2130968625, 2130968626, 2130968652, 2130968710, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968743, 2130968744, 2130968830, 2130968841, 2130968898, 2130968899, 2130968900, 2130968902, 2130968903, 2130968904, 2130968905, 2130968930, 2130968932, 2130968954, 2130968985, 2130969039, 2130969044, 2130969045, 2130969051, 2130969056, 2130969073, 2130969074, 2130969078, 2130969079, 2130969081, 2130969227, 2130969246, 2130969398, 2130969399, 2130969400, 2130969401, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969584, 2130969585, 2130969586, 2130969616, 2130969618, 2130969647, 2130969649, 2130969650, 2130969651, 2130969685, 2130969690, 2130969692, 2130969693, 2130969774, 2130969776, 2130969839, 2130969900, 2130969902, 2130969903, 2130969904, 2130969906, 2130969907, 2130969908, 2130969909, 2130969920, 2130969921, 2130969987, 2130969988, 2130969990, 2130969991, 2130970034, 2130970049, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970056, 2130970057, 2130970058};
	public static final int[] STYLEABLE_20 = {2130968663, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130969229, 2130969230, 2130969469, 2130969554, 2130969559, 2130970032, 2130970033};
	public static final int[] STYLEABLE_21 = {16843065, 2130969216, 2130969253, 2130969485, 2130969737, 2130969739, 2130970000, 2130970003, 2130970008};
	public static final int[] STYLEABLE_22 = {2130968621, 2130968671, 2130969082, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969220, 2130969477, 2130969545, 2130969575, 2130969577, 2130969578, 2130969661};
	public static final int[] STYLEABLE_23 = {16843072, 2130968960, 2130969275};
	/**
	 * Positions 14 to 20 hold the same seven ids, in the same order, as STYLEABLE_60 holds at
	 * positions 0 to 6. Id 2130969575, for instance, is position 17 here and position 3 there, an
	 * offset of 14 that holds only for that stretch.
	 */
	public static final int[] STYLEABLE_24 = {16843039, 16843040, 16843840, 2130968671, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968702, 2130968703, 2130968704, 2130968705, 2130969204, 2130969418, 2130969419, 2130969420, 2130969575, 2130969577, 2130969578, 2130969581, 2130969697, 2130969705, 2130969736};
	public static final int[] STYLEABLE_25 = {2130968630};
	public static final int[] STYLEABLE_26 = {2130969646, 2130969734};
	public static final int[] STYLEABLE_27 = {16843071, 16843072, 2130968806, 2130968807, 2130968808, 2130968810, 2130968811, 2130968812, 2130968976, 2130968977, 2130968979, 2130968980, 2130968982};
	public static final int[] STYLEABLE_28 = {16843016, 2130968827, 2130968828, 2130968829};
	/**
	 * 42 ids at positions 0 to 41, with a trailing comma that adds no element; positions 42 and
	 * above throw here.
	 */
	public static final int[] STYLEABLE_29 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968833, 2130968834, 2130968838, 2130968839, 2130968842, 2130968843, 2130968844, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968857, 2130968858, 2130968859, 2130968861, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130969101, 2130969217, 2130969233, 2130969238, 2130969666, 2130969697, 2130969705, 2130969741, 2130969922, 2130969938, };
	public static final int[] STYLEABLE_30 = {2130968832, 2130968853, 2130968854, 2130968855, 2130969694, 2130969764, 2130969766};
	public static final int[] STYLEABLE_31 = {2130969254, 2130969256, 2130969257};
	public static final int[] STYLEABLE_32 = {2130968874, 2130968877};
	public static final int[] STYLEABLE_33 = {2130968875, 2130969449, 2130969695};
	public static final int[] STYLEABLE_34 = {2130968889, 2130968890, 2130968891, 2130968983, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969134, 2130969198, 2130969472, 2130969674, 2130969676, 2130969811, 2130969970, 2130969972, 2130969973, 2130969980, 2130969983, 2130969986};
	public static final int[] STYLEABLE_35 = {2130969322, 2130969323};
	public static final int[] STYLEABLE_36 = {16843173, 16843551, 16844359, 2130968631, 2130969305};
	public static final int[] STYLEABLE_37 = {16843015, 2130968735, 2130968745, 2130968746};
	/**
	 * STYLEABLE_38, STYLEABLE_39, STYLEABLE_41 and STYLEABLE_66 all contain a long run of ids
	 * beginning with 2130969324. The entries ahead of that run differ in each, so the id lands at
	 * position 55 here, 57 in STYLEABLE_39, 59 in STYLEABLE_41 and 16 in STYLEABLE_66. A constant
	 * meant for one of them reads a different id in the others.
	 */
	public static final int[] STYLEABLE_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968638, 2130968691, 2130968692, 2130968693, 2130968825, 2130968965, 2130968966, 2130969060, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969207, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969385, 2130969390, 2130969535, 2130969536, 2130969592, 2130969600, 2130969609, 2130969641, 2130969642, 2130969643, 2130970011, 2130970013, 2130970015, 2130970039};
	public static final int[] STYLEABLE_39 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968691, 2130968692, 2130968693, 2130968825, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968962, 2130968965, 2130968966, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969207, 2130969316, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969385, 2130969386, 2130969390};
	public static final int[] STYLEABLE_40 = {2130968968, 2130969605};
	/**
	 * Unlike STYLEABLE_38, this run goes from 2130969341 straight to 2130969343, and from
	 * 2130969364 straight to 2130969366. Past each gap its offset from STYLEABLE_38 changes again,
	 * so matching positions between the two cannot be found by a single fixed shift.
	 */
	public static final int[] STYLEABLE_41 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968638, 2130968691, 2130968692, 2130968693, 2130968825, 2130968961, 2130968965, 2130968966, 2130969037, 2130969060, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969207, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969366, 2130969367, 2130969368, 2130969369, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969385, 2130969390, 2130969535, 2130969536, 2130969592, 2130969600, 2130969609, 2130969643, 2130970013, 2130970015};
	public static final int[] STYLEABLE_42 = {2130969304, 2130969809};
	public static final int[] STYLEABLE_43 = {16842931, 2130969319, 2130969320, 2130969321, 2130969370, 2130969383, 2130969384};
	public static final int[] STYLEABLE_44 = {2130968650, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969017, 2130969018, 2130969019, 2130969481};
	public static final int[] STYLEABLE_45 = {2130968645, 2130968646, 2130968688, 2130968897, 2130969065, 2130969203, 2130969773, 2130969945};
	public static final int[] STYLEABLE_46 = {2130969082};
	public static final int[] STYLEABLE_47 = {2130968888, 2130969082, 2130969127, 2130969128, 2130969217, 2130969741, 2130969755};
	public static final int[] STYLEABLE_48 = {2130968694, 2130968695};
	public static final int[] STYLEABLE_49 = {16842766, 2130968671, 2130968672, 2130968709, 2130969082, 2130969101, 2130969142, 2130969143, 2130969217, 2130969231, 2130969471, 2130969634, 2130969666, 2130969697, 2130969705, 2130969741, 2130970025};
	public static final int[] STYLEABLE_50 = {2130968694};
	public static final int[] STYLEABLE_51 = {2130969292, 2130969396};
	/**
	 * Seven ids that rise by one, so here position equals the id minus 2130969188; for example,
	 * 2130969191 is position 3. That shortcut holds only within this array and breaks wherever a
	 * list skips a value.
	 */
	public static final int[] STYLEABLE_52 = {2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194};
	public static final int[] STYLEABLE_53 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969186, 2130969195, 2130969196, 2130969197, 2130970020};
	public static final int[] STYLEABLE_54 = {16843017, 16843264, 2130969200};
	public static final int[] STYLEABLE_55 = {16842755, 16842960, 16842961};
	public static final int[] STYLEABLE_56 = {16842755, 16842961};
	public static final int[] STYLEABLE_57 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
	public static final int[] STYLEABLE_58 = {16843173, 16844052};
	public static final int[] STYLEABLE_59 = {2130968633, 2130968706, 2130968728, 2130968984, 2130969006, 2130969247, 2130969248, 2130969249, 2130969250, 2130969573, 2130969668, 2130969669, 2130969671, 2130970041};
	/**
	 * Its seven ids match positions 14 to 20 of STYLEABLE_24 one for one. Position k here and
	 * position k + 14 there name the same id, for k from 0 to 6.
	 */
	public static final int[] STYLEABLE_60 = {2130969418, 2130969419, 2130969420, 2130969575, 2130969577, 2130969578, 2130969581};
	public static final int[] STYLEABLE_61 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969009, 2130969202, 2130969535, 2130969537, 2130970011, 2130970013, 2130970015};
	/**
	 * STYLEABLE_62 and STYLEABLE_64 both hold 21 ids and share their first 16, at positions 0 to
	 * 15. Position 16, however, is 2130970043 here and 2130970042 there, and from 16 up a position
	 * reads a different id in each. Constants cannot be reused between them despite the look-alike
	 * lists.
	 */
	public static final int[] STYLEABLE_62 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969009, 2130969202, 2130969535, 2130969537, 2130970013, 2130970015, 2130970043, 2130970044, 2130970045, 2130970046, 2130970047};
	public static final int[] STYLEABLE_63 = {2130969009, 2130969060, 2130969202, 2130969302, 2130969537, 2130969592, 2130969594, 2130969595, 2130969596, 2130969597, 2130969767, 2130970013};
	public static final int[] STYLEABLE_64 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969009, 2130969202, 2130969535, 2130969537, 2130970013, 2130970015, 2130970042, 2130970043, 2130970044, 2130970045, 2130970046};
	public static final int[] STYLEABLE_65 = {2130969202, 2130969537, 2130969538, 2130969539, 2130969560, 2130969562, 2130969563, 2130970017, 2130970018, 2130970019, 2130970036, 2130970037, 2130970038};
	/**
	 * This array leaves out 2130969358, which STYLEABLE_38 and STYLEABLE_39 include. Every id
	 * after that point therefore sits one place further from its matching position in those arrays
	 * than the ids before it.
	 */
	public static final int[] STYLEABLE_66 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968691, 2130968692, 2130968693, 2130968825, 2130968965, 2130968966, 2130969207, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969385, 2130969390, 2130969470, 2130969474, 2130969484, 2130969488};
	public static final int[] STYLEABLE_67 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969049, 2130969054, 2130969475, 2130969740};
	public static final int[] STYLEABLE_68 = {16842931, 16842996, 16842997, 16843137};
	public static final int[] STYLEABLE_69 = {2130969251, 2130969255};
	public static final int[] STYLEABLE_70 = {16843436, 16843437};
	public static final int[] STYLEABLE_71 = {2130968664, 2130968665, 2130968666, 2130968667};
	public static final int[] STYLEABLE_72 = {2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426};
	public static final int[] STYLEABLE_73 = {16843296, 16843916, 2130969759, 2130969760, 2130969761, 2130969762};
	public static final int[] STYLEABLE_74 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968671, 2130968672, 2130968994, 2130969082, 2130969232, 2130969234, 2130969235, 2130969236, 2130969239, 2130969240, 2130969666, 2130969697, 2130969705, 2130969812, 2130969813, 2130969985};
	public static final int[] STYLEABLE_75 = {16842766, 2130968831, 2130969694, 2130969766};
	public static final int[] STYLEABLE_76 = {16843277, 2130969022, 2130969023, 2130969024, 2130969025, 2130969552, 2130969648, 2130970059, 2130970060, 2130970061};
	public static final int[] STYLEABLE_77 = {16843191, 16843192, 16843193, 16843194, 2130969273, 2130969285, 2130969286, 2130969293, 2130969294, 2130969298};
	public static final int[] STYLEABLE_78 = {16843237, 2130968809, 2130968833, 2130968835, 2130968836, 2130968837, 2130968838, 2130969666, 2130969697, 2130969705, 2130969801, 2130969812, 2130969813};
	public static final int[] STYLEABLE_79 = {16843015, 2130968735, 2130968737, 2130968739, 2130968740, 2130968745, 2130968824, 2130968840, 2130969105, 2130969112, 2130970027};
	public static final int[] STYLEABLE_80 = {2130969802, 2130969803};
	public static final int[] STYLEABLE_81 = {2130969050, 2130969052, 2130969053, 2130969055, 2130969313};
	public static final int[] STYLEABLE_82 = {2130968745, 2130970027};
	/**
	 * These two ids, 2130969697 followed by 2130969705, recur as an adjacent pair in many longer
	 * arrays. They sit at positions 21 and 22 of STYLEABLE_24 and at 37 and 38 of STYLEABLE_29, so
	 * the same pair needs different positions per array.
	 */
	public static final int[] STYLEABLE_83 = {2130969697, 2130969705};
	public static final int[] STYLEABLE_84 = {2130969948, 2130969949, 2130969950, 2130970004, 2130970005, 2130970006};
	/**
	 * Differs from STYLEABLE_86 only at position 0, which holds 16843958 here and 16842804 there;
	 * positions 1 and 2 hold the same ids in both.
	 */
	public static final int[] STYLEABLE_85 = {16843958, 16844159, 2130969395};
	public static final int[] STYLEABLE_86 = {16842804, 16844159, 2130969395};
	public static final int[] STYLEABLE_87 = {2130968876, 2130969303};
	public static final int[] STYLEABLE_88 = {2130969414, 2130969416, 2130969545, 2130969821, 2130969971};
	public static final int[] STYLEABLE_89 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
	public static final int[] STYLEABLE_90 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968632, 2130968969, 2130969239, 2130969240, 2130969555, 2130969738, 2130969993};
	public static final int[] STYLEABLE_91 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969633, 2130969814};
	public static final int[] STYLEABLE_92 = {2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494};
	public static final int[] STYLEABLE_93 = {2130968635, 2130968638, 2130969060, 2130969534, 2130969536, 2130969592, 2130969641, 2130969642, 2130969643, 2130970013};
	public static final int[] STYLEABLE_94 = {2130969561, 2130969564};
	public static final int[] STYLEABLE_95 = {2130968642, 2130969008, 2130969316, 2130969495, 2130969535, 2130969742};
	public static final int[] STYLEABLE_96 = {2130969026, 2130969317};
	public static final int[] STYLEABLE_97 = {2130969874, 2130969875, 2130969876};
	public static final int[] STYLEABLE_98 = {16843093, 16843097, 16843173, 2130969417, 2130969697};
	public static final int[] STYLEABLE_99 = {2130968671, 2130969082, 2130969271, 2130969272, 2130969277, 2130969278, 2130969282, 2130969283, 2130969284, 2130969296, 2130969297, 2130969298, 2130969311, 2130969476};
	public static final int[] STYLEABLE_100 = {2130969210, 2130969280, 2130969478, 2130969575, 2130969581};
	public static final int[] STYLEABLE_101 = {16842931, 16842964, 16842973, 16843039, 2130968712, 2130969052, 2130969053, 2130969071, 2130969082, 2130969210, 2130969272, 2130969274, 2130969276, 2130969277, 2130969278, 2130969279, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969295, 2130969298, 2130969299, 2130969476, 2130969697, 2130969705, 2130969815, 2130969816, 2130969817, 2130969818, 2130969994};
	public static final int[] STYLEABLE_102 = {2130968872, 2130969872};
	public static final int[] STYLEABLE_103 = {2130968651, 2130969057, 2130969058, 2130969059, 2130969394, 2130969466, 2130969473, 2130969540, 2130969550, 2130969566, 2130969667, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969995, 2130969996, 2130969997};
	public static final int[] STYLEABLE_104 = {16843126, 16843465, 2130969572};
	public static final int[] STYLEABLE_105 = {2130969798};
	public static final int[] STYLEABLE_106 = {16842972, 16843551, 2130969358, 2130969535, 2130970039};
	public static final int[] STYLEABLE_107 = {2130969449};
	public static final int[] STYLEABLE_108 = {2130969486, 2130970031};
	public static final int[] STYLEABLE_109 = {2130969574, 2130969580};
	public static final int[] STYLEABLE_110 = {16842948, 16842987, 16842993, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969318, 2130969665, 2130969772, 2130969788};
	public static final int[] STYLEABLE_111 = {2130969260};
	public static final int[] STYLEABLE_112 = {2130968701};
	public static final int[] STYLEABLE_113 = {16842804, 16843087, 16843088, 2130969027, 2130969030, 2130969082, 2130969199, 2130969218, 2130969545, 2130969812, 2130969813, 2130969969};
	public static final int[] STYLEABLE_114 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968636, 2130968637, 2130968653, 2130968878, 2130968959, 2130969029, 2130969205, 2130969210, 2130969218, 2130969241, 2130969315, 2130969644, 2130969645, 2130969682, 2130969683, 2130969684, 2130969819, 2130969828, 2130970026, 2130970040};
	/**
	 * Ids rise by one except that 2130968994 is absent. After position 4, a position no longer
	 * equals the id minus the first id: 2130968995 is at position 5, not 6.
	 */
	public static final int[] STYLEABLE_115 = {2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999};
	public static final int[] STYLEABLE_116 = {2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130969697, 2130969705, 2130969812, 2130969813};
	public static final int[] STYLEABLE_117 = {16843039, 16843040, 16843840, 2130968671, 2130968696, 2130968988, 2130969697, 2130969705};
	public static final int[] STYLEABLE_118 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969208, 2130969209, 2130969306, 2130969309, 2130969487, 2130969946, 2130969947, 2130969951, 2130969952, 2130969953, 2130969957, 2130969958, 2130969959, 2130969963, 2130969964, 2130969965, 2130970000, 2130970001, 2130970002, 2130970007};
	public static final int[] STYLEABLE_119 = {2130969769, 2130969770, 2130969771};
	public static final int[] STYLEABLE_120 = {16843039, 2130968613, 2130968639, 2130968668, 2130968671, 2130968672, 2130969082, 2130969467, 2130969697, 2130969705};
	public static final int[] STYLEABLE_121 = {16842930, 16843126, 16843131, 16843362, 2130969617};
	public static final int[] STYLEABLE_122 = {16842960, 2130968967};
	public static final int[] STYLEABLE_123 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	public static final int[] STYLEABLE_124 = {16843161};
	public static final int[] STYLEABLE_125 = {2130969031};
	public static final int[] STYLEABLE_126 = {16843044, 16843045, 16843074, 2130969744, 2130969781, 2130969835, 2130969836, 2130969840, 2130969954, 2130969955, 2130969956, 2130969999, 2130970009, 2130970010};
	/**
	 * Its one id, 2130970027, is position 0 here, position 1 of STYLEABLE_82 and position 10 of
	 * STYLEABLE_79.
	 */
	public static final int[] STYLEABLE_127 = {2130970027};
	public static final int[] STYLEABLE_128 = {16842754, 16842994, 16843087};
	public static final int[] STYLEABLE_129 = {2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969866, 2130969867, 2130969869, 2130969870, 2130969871};
	public static final int[] STYLEABLE_130 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969187, 2130969196, 2130969877, 2130969932};
	public static final int[] STYLEABLE_131 = {2130969927};
	/**
	 * 72 ids at positions 0 to 71. Position 71, the largest position constant in the class, reads
	 * its final id, 2130969827, and no larger position fits.
	 */
	public static final int[] STYLEABLE_132 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969113, 2130969114, 2130969118, 2130969212, 2130969213, 2130969214, 2130969215, 2130969223, 2130969224, 2130969225, 2130969226, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 2130969602, 2130969603, 2130969604, 2130969630, 2130969631, 2130969632, 2130969697, 2130969705, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969825, 2130969826, 2130969827};
	public static final int[] STYLEABLE_133 = {16842804, 2130969099, 2130969100};
	public static final int[] STYLEABLE_134 = {16842927, 16843072, 2130968736, 2130968886, 2130968887, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130969413, 2130969415, 2130969468, 2130969476, 2130969543, 2130969544, 2130969617, 2130969820, 2130969822, 2130969823, 2130969970, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978, 2130969979, 2130969981, 2130969982};
	public static final int[] STYLEABLE_135 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968671};
	public static final int[] STYLEABLE_136 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970011};
	public static final int[] STYLEABLE_137 = {16842960, 2130968659, 2130968963, 2130968964, 2130969076, 2130969317, 2130969532, 2130969592, 2130969789, 2130970012, 2130970014};
	public static final int[] STYLEABLE_138 = {2130968967, 2130969657, 2130969658, 2130969659, 2130969660};
	public static final int[] STYLEABLE_139 = {16842752, 16842970, 2130969576, 2130969579, 2130969944};
	public static final int[] STYLEABLE_140 = {16842964, 2130968671, 2130968672};
	/**
	 * A single id, 16842948, read at position 0. The same id also opens STYLEABLE_38,
	 * STYLEABLE_39, STYLEABLE_41, STYLEABLE_66 and STYLEABLE_110, each at position 0.
	 */
	public static final int[] STYLEABLE_141 = {16842948};
	/**
	 * Three ids at positions 0 to 2. Its first id, 16842960, also opens STYLEABLE_122 and
	 * STYLEABLE_137, where it is likewise read at position 0.
	 */
	public static final int[] STYLEABLE_142 = {16842960, 16842994, 16842995};
}
