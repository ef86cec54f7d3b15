/*
 * Turns a string into the bit rows of a PDF417 symbol. encode scans the characters and settles on
 * text, numeric or byte compaction, then builds a codeword list that opens with a length
 * descriptor. It picks an error level and grows the column count until the grid fits, pads with
 * 900 codewords and appends Reed-Solomon codewords; draw then lays out every row from the unpacked
 * pattern table. setMode, setColumns and setErrorLevel are read by encode, which writes back the
 * mode, columns and level it used; the getters report the figures of the last encode.
 */
package com.rentalix.midp.barcode;

import java.math.BigInteger;

import com.rentalix.midp.io.BitArray;
import com.rentalix.midp.util.IntArrayList;

/**
 * PDF417 writer (ISO/IEC 15438). The whole text goes in one compaction mode; the symbol is
 * returned row by row, one bit row per symbol row, getCount() modules wide.
 */
public class Pdf417Encoder {

	/** Compact (truncated) form: no right row indicator, a one-module stop. */
	protected boolean dense;

	/**
	 * Mode is 0 byte, 1 text or 2 numeric once encode has run; columns and errorLevel are inputs
	 * that encode may raise or fill in, and the fields below are outputs of the last encode.
	 */
	private int mode;
	private int columns;
	private int errorLevel;
	private int rows;
	private int padCodewords;
	private int messageCodewords;
	private int errorCodewords;
	private int width;

	/** Text sub-modes alpha, lower, mixed, punctuation; '\0' stands for the latch at mixed 25. */
	private static final String[] SUBMODES = {
		"ABCDEFGHIJKLMNOPQRSTUVWXYZ ", "abcdefghijklmnopqrstuvwxyz ",
		"0123456789&\r\t,:#-.$/+%*=^\0 ", ";<>@[\\]_`~!\r\t,:\n-.$/\"|*()?{}'"
	};

	/** Latch values from sub-mode [from * 4 + to]: 27 LL, 28 ML or AL, 25 PL, 29 AL from punctuation. */
	private static final String[] LATCHES = {
		"", "\033", "\034", "\034\031",
		"\034\034", "", "\034", "\034\031",
		"\034", "\033", "", "\031",
		"\035", "\035\033", "\035\034", ""
	};

	/**
	 * The start pattern is drawn 17 modules wide and the stop 18, highest bit first, as the
	 * bar/space pattern of each module.
	 */
	private static final int START = 0x1fea8;
	private static final int STOP = 0x3fa29;

	/**
	 * Clusters 0, 3 and 6, 929 patterns each. A pattern is 17 modules starting with a bar and
	 * ending with a space, so 15 bits are kept, packed six to a character from '#' (skipping '\').
	 */
	private static final int[] PATTERNS = new int[3 * 929];
	static {
		// Packed bit stream of all 3 * 929 patterns, 15 bits each, read only by the unpacking loop
		// below.
		String table =
		"X?*8[a:YLS^JJMBM/)K[M)%CCM&%C3N?)P[^ZX<SXJJ9B9/(;[9)%_CNR)Qb:1(?`XV^[[NFUa[NZU``NV^bbaBQHS^:JLBL"
		+ "/)G[^6X+SWFE3CL&)G15%(+/5$(0SWZJ6B6/(/[WVU;SLFII26&(/16Q(1`W_^?[LVU??LT^A`L_^AA6Ta(CW:*4AKI)E?^,"
		+ "^+CKF)E14%('/4$%+'4O()[W>U/SKVIF24F()14DE/)4Z(*A4VH*24TU2AK9)D?^(^'CK6)D13E(%/W+^'+K3U''K3=)SK>I"
		+ "DR3V(&13TH&*3SU)&K@^**37($;W(U%3K,ICJ34($)33H$&335&;3<E&)3-)C:K'X#F3+18S]:JHBH/)7[]6WKSUFJ-2-''K"
		+ ";-%'PSUZJ.B./'O[UVT;SHFD;;.$D@SHZI:B.J'QA.FD?1.ZGRB.VTBBYO*=[aNYWS_6JP2P')W;_4XK3YDJ=*P$)W)GO)5["
		+ "].XPCGI)5?],aOSYVJ>2>'$+3GDI5*>%(O/>$$0CGZ)6A>O$/SGVI62>I(Q?Y]_?;,DF?/,Z'JA>Z$1?G]_A?P]_A1,_VBA,"
		+ "]_B2Y9*<?aHaGCY6*<1OE)U/_+aG+Y3XG'OC7ESU.J+ROY'E;U,V/C+E)V1U+_/3+D'E)<D(I)G3<'%+Y'F?U0_1S+V'F1<V"
		+ "(J1G;_1/+ST)&+_GFR<_D*1<]T**<[_2RO7)T;_(XE3Y,J;JO4)T)O3IT&O38E$+7'D;U(V)C+5'D/U'_)3O<ITJ;T$%'G+>"
		+ ")'O;>)%+>'DQ;_$&/G/_*/O?_*)+;>*&;aV*JO-)SO_%aD+Y'XD'Y'@D%O+,$3G(I3:;=$$+G'V&+O/WCF;;D$%;;4$$+0F&"
		+ "O;?V&FY%YS6O'/C9+'F$G;/6$DEO)-[[NW7ST6CKCEF)-1(%'7/($#K'(O'9[T>SOSEVI.2(F'91(DCO)(Z':A(VG:2(TSRA"
		+ "(]b=S]NJIRIG)=;]LWW3V4J0*ID)=)ICI=&E9),?[H`YSE6),10G#G3V<Y,*0E'Y/E3TO+'CDO''Y'6?T0]QS'V)>R0V'Z1E"
		+ ";]Q/'STQ)'_G6R0_CJ10]SJ*'a]RRZ7*@;aXY^3_LJQJZ4*@)Z3J@&Z37UCV.*/QQW'U3_PZ/JQU)_/_OaY+I3I<&QSI_&I3"
		+ "+ECE.)+Q/W#E3E,I+J@W$I3I<I<J@U(Z/Z?`4&@T$I'I;>Q''3+F;E0TJ;'<G4J@_$J/I?_R/Q`[F&/[;FQ/aSFJ@aTJJZ-*"
		+ "?OaUb]+_GY]'_GA]%Z+/T3V(J/:Q='T+_IaV+Z/Y;FQ;GT%Q;7T$Q;+D3E(I+:/=#D+E'VJ3/<'TIE'>J+Q?SD%?[DF%'+,F"
		+ "$'0G3Z/@CDI?aDFI'/>JI/?;DZ?bb[K_EY[G_EA[EZ'/SKV%XTKI'I;6Q/I[VQ/7SDQ/+CKE%TDK''G36?@$DGI)>FGQ1;CD"
		+ "??4DD??,DY?AVFV_DA[4V$?S5I%+C7/)FDW'%,CTD9#7CD6#73D4I(*%D'-)%CG-&%Y'.?SP[9;D<S9/D;[9)%S;:?D@[:1%"
		+ "[[:RF7)0;[XW=3TLG=+TKW='TK?=%%7',;SHSYC%5)0QSG[Y3F<I0J)T#5'D+;Y'F;;5$%>',Q)_#6/D/[Z/F?[Z)%;;6Q)a"
		+ "S6J)`b@3]XJJ:VL*1IVKJ1FVK9@$F-)/OJ='<+TGW_+VOY/FJ;G<%J;7<$J;+43D(CV3%,)/Z1^#V+F/W+F1]'_I%+4Z');3"
		+ "4$);+4OD)[VO%/TZO)?S4F1`SVF%1[VZ1bcAKa^ZAGa^BAE_W1?K]UYaK_YZ16ZOJAVZO9?DZO/;KTEW]KF'I/6R@']GVI@_"
		+ "GZQ?;DR?7]DR?+3KD%STK%'G+61@#TGF)>ZK1?G]V%'.ZGRA;TDA`33Y)1S3V1ASTVAbTVVAbBA7a]BA5_U1?7]TA`W_VA`U"
		+ "VE1`TF%I/.J)G;5R1G[UF%0]UJ)0]T%%G+.))G;>11CSU%%.VW113STAA4TTAA+S_ABBA,ZF9`<J&8[^R*+S=1*6T^A2+-C$"
		+ "5'(/$4#-'$33.;$<C.)$;;.Q$?`03DL))IDKI)FDK70$$-''O&='0OCGS>+DOS>'DO;>%$++>$$0G'Z&@G0Z&?S,F&?;,Z&A"
		+ "b1KTWI1ETW//KFP)1YSU?@GTY?@EDG/@D$(#<K$'G'6*@#<G$'3_G&/3+D*?3<D$)S<Y$);_Y&1;_V]^J25]^117VYJ2>VY9"
		+ "14VY//7ST??WTV?aWFI7/4JQ7?TJQ++7CD;;WDF;]W&)3+42AC]U&),_U*1++>&*;]_2BBRMaa22-__:2,__11-VV91,ZZ9A"
		+ "<ZZ//-FF7/,JJ7?<RR:MSbNJ7Ca6*X1^E*M/bKc7+a3Z7'a3B7%^Y*N?bPbOC^V*N1XE*9/a;bO+^SYO'^SAO%XY*:?a@a?C"
		+ "XV*:1NE)Q/^[a?+XSX?'XS@?%NY)R?^a^`CNV)R1:E(A/X[^`+NSU`'NS=bSN_IRR:V(B1:THB*:SUc?Na^c1:[c5Ca.*WQ^"
		+ "5*L/bGc5+a+Z5'a+B5%^31IC^>*LQWU*6/a/bI+^;YI'^;AI%WS01CW_*6QLU)J/^?a1+W[X1'W[@1%LS-ACL_)JQ6U(2/W`"
		+ "^A+L[UA'L[=A%6_(2Q6]H2J6[UB&6aUBJ^-*KObEc4+a'Z4'a'B4%^+1F3^0JKZW<*4IW;J4FW;9F$K^)FO^1a*+W?X*'W?@"
		+ "*%K[-23KaIFZ4](*I4[H*F4[52$4aH*Z4`U2F4bc3Ka%Z3Ga%B3E^'1DK^)YDG^)ADEW/0&KW1X&GW1@&EK?-*KKAU*GKA=*"
		+ "E3`-*Y3bB37a$B35^%1CW^&ACUW)0$WW*@$UK1-&WK2=&U3A23-^$1C=W&0#^K*2-C`N*UQ]5*H/b7c-+`KZ-'`KB-%]319C"
		+ "]>*HQUU*./`Ob9+];Y9'];A9%US/QCU_*.QHU):/]?`Q+U[WQ'U[?Q%HS,ACH_):Q.U'R/U`]A+H[TA'H[<A%._'RQ.]GRJ."
		+ "[TB&.aTBJaM*YO=c*P+bWV6`aKJYF=2ZP%aK2,3`HJU:_=*,+bYc>+aOZGF_;J,%_;:,$_;163]0JGZY^)6+]/YZ+_?Z,FY["
		+ "I6%Y[96$Y[/J3U@J,ZP^'J+U?XR+Y`Y6FP[GJ%P[7J$P[,23GaI6Z>^$2+G`VB+P`WJF>[D2%>[42$,aGJZ>aD2I>`T2F>`<"
		+ "2ZaH*Y9<BJOGbU>,baG6+caG2+K`EZ<K]'JG6_/JOV_/:+D_/14K])YVKU/J+VY?J<VY?94DY?/FKU1XJKG?I4VO`IVVO`7F"
		+ "DO`,*KGAV2K+`GFV<`HJV<`4*D<`,*Y<bT*V<bBO7bT>(baE6'caE2+7`DB;WaFB;U]%2;TU)J+>Y1I3UY193TY1/DWU*@FW"
		+ "Y2@FUG10FT+AGD_;bD&U;b4&T;b,&_;cBO-;:cO,]$:;=]$2;<U&9S^U&1S]G*8D^G*0D]+26&^+2.&]aCR+(_$Q30Y&OC@O"
		+ "*R(3`8JT:[L*EI[KJEF[K:($T=*(O`9b.+[OY.'[OA.%T;/:3T@J(ZE]).IE[I.FE[7:$(^':OTA[R+E`SR'E`;R%([+ROEb"
		+ "[RI(`;RZ`X*V90BJIGb=<Lb`W4Kc`W2'K`5Z0K[GJE6]OJIV]O:'D]O1,K[IY>KT/J'VV?J0VV?9,DV?/6KT1WZKE?I,VI`I"
		+ ">VI`76DI`+JKEATRK'`G6V0`GZV0`3JD0`+JY0bSJV0bBZ7@B(Xbb^6L`QJcZ4@*VKB`UJV./RZQWb_>Pb/JcQU`U.OcaY2'"
		+ "7`4B/W[E:@WaZB'4_Q:/T_Q1+W[FA<WT)9_WV19+TZA9<TZA/4WT*?VWE18ZWIA74TQb7VTQb+FWE2<JW'A6RW/b3FT@b4JT"
		+ "@b+F_/cBZ-?RHUcb].Gb?FcI-/:cQ=`T.IcaV2'-]F:',_J:/<_J1+=V*9+<Z29;]Z2/3^I273]QB7T]QB+D^/B3D]?c4F]?"
		+ "c2Z(?:VEB`SRQ0[CR/0_FQ+0V&Q[aE&OSaQ2KCa/2NFa?.c%K`-Z%G`-B%E[71(K[9Y(G[9A(ESO/.KSQW.GSQ?.ED?+:KDA"
		+ "S:GDA;:E%`+:Y%bBF7b0;Xb`=3Wc`=2%7`,B)W[5:)U[52)TSIJ%>TQI'UTQ9'TTQ/,WSJ?>WD17>UD1/>T%AG,_)bC6U)b3"
		+ "6T)b+6_)cBVM1RG^cb@,Wb1FcF-):cJ=`<,Yc`_2%-[V:%,]Z:)<]Z1'=TJ9'<VR9/]VR/+^F27+]JB7<]JB+4^)B34]1c3V"
		+ "]1c.X[R:VW`R6_WAADcVH1:ZZPAZTUBAVcF(`]RR@[3R)0]VRAaSDQ/@VJQaaD&O;aJ2P_a%*KTa1BNU`R._UAA4]TBA>_TA"
		+ "A,_SR[-J$5[-1%W[.A%US9/(WS:?(UCQ+.WCR;.U$A+._`03=c`02$-[>:$,[>1%=SZ9%<SZ/'^DR7']DR+,^&B3,]&B2TX*"
		+ ":S^B`/RFP[+R&0[_Q%0SVQ1aCFO/aFRK+a&2K_a2:GaB26T^2*.]_BB:(aAB6Ha2B4V^*2.V_A2,__2B.H`RB,V]*2(_]RB("
		+ "V[JB%b$=S./%^C:+(^#R2$PS,Q&@C6O)a#JK0a&N[aA*L]a?JX]a12K[`R2P_a;RXVa/RW_a)BK<`QBPT`JBO_`ORU_`IBG<"
		+ "`:BI_`9BE;AR*XSbJ2XGc:2WTbF*U]bZ2UTb6Mb)N`7`(6[X2UFSM2IKc72(3b7*JXK9b(>`bOEV[N2ZXE92H;cbO-Sba@*X"
		+ "Y:BJNGbQ=]ba?5[ca?2:KaAZ:GaAB:E^`1RK^bYRG^bAREX`0BKXbXBGXb@BE5`(.[WRU6SL2IGc52(+b5*H+B5&ZWW6B(0b"
		+ "bI5<`LJcWT6*U;Ba1JW_6RZLU6JcLT^AJL_^A:6TWbJ6_Wb9JTLbIJ_Lb82T4A((`W:^,[KJU+`KF^+A4$cW=4RH)cbF-/b4"
		+ "FcK^4ZcK]^2:4]WB9F]Kc8*]3R(%b3JH%B3FU'2bDM)b3VcK@^*QDa3:H$B36U%23>^$A3,]:CHB)8b-A'L`UJ]4[H*T3`H&"
		+ "]3Ab9D>[HRZUU.2GOcb9,;b.&cHWb:<@b`Q4?c`Q2.W`RB.U]A1:W]BA:UUb/RWUc?RUHb0NSYRJ=c=?(L[YJV4SP*IWB=*("
		+ "KA=&HK2=$T.SGRI5c>A$,[GJV<[PJWGB>*D+A>&T+2>$cU=,RGIcbZ:U<>RD/bbZ.?b,F_?B`J41caR:G]>ZcP]]2:>^]22>"
		+ "]UB9Z^UB1Z]Gc7J]<?(H[Y:V,SOJIUB<*(GA<&HG2<$V+*+R'Eb<R$'`G6_/`OV_/A+D_/2b4L)bbVN1b+V_1B`FROa]*R<a"
		+ "U2QVaGBN(SO:ITB;J(EA;FHE2;DV'*+:GDB;ZD%A;VT%2;T]&B;__%[O.V%?O,_%1;3]$A;>T$2;<_$?O(_$1;+]#R;0_#Q;"
		+ "'[NSERI-c(2'7b(*G7B(&SK2b.3P`EZcT<(JSOB`:3Qc`:2(^[R1.^TB/:^Ec,NCIR)=b01'W`V6]K[IFTK?ID]K10#[H[E:"
		+ "TP['JG5B0JGYB0FSG20DcT0'ZZV@0ZSIB0VcE@`ZR'a]RQ,aVBO6aQQ)^`_N_LCQJ)^A@)(W?Z4_K;QDVK/QC_K)/Q'U`V._"
		+ "PS/J'UA@J(YAI4_O?/DVO1/C_O*':G4B/ZCEA@ZDIA'4_QA/T_Q2'>]JB@__HCQ:)]A?I(U?Z,_G;Q4VG/Q3_G)?C<E[I.VI"
		+ "[/6GT2?VHV2?TTE*?S[DA/>SD2?_TF2?]_ESQ.I[R?6(T1?4HT*?3VE&/.GSR?>DD1?<TD*?;[CR/0_FR?.(SQ?,HSJ?+VD&"
		+ "/(VDQ/'_DJ?(HS:?'VCF/%_CZ?%VC6%R'-b%JG-B%FS72%ZS9B`.R%aSRO.a)Q'=`TN[W[F6SW?F4[W1)C[5`D.[Y`%6SYA%"
		+ "4[Y2%>[ZB1O'^[VNTWSJ6I@21F'^11DG^*1CTW&):'<A1Z#U?F,]Y?)4TY1)3]Y*%.SVA%,]ZA)<]Z2R9)a?_X_WCR6)a1AE"
		+ "(^/ZK_W+R3VW'R3>W%19']?VH_YS16']1AV(_1J+_Y/13VY)13>Y&).G;R1>CT1A_DV1)+_Z11;_Z*%([TR1@_ZRA7(];ZHV"
		+ "U3R,I`JA4(])A3H]&A36U$1.'[QA>$T/J'_V/R/_V)1+>V&)(TTQ)'_VQ1/_VJA-([OZE_T+R'VT'R'>T%A+,SOJ%_TO1'VT"
		+ "I1'>TF)%]SZA1_SKR%VSGR%>SEA',S9A)TS6A)>S7R$>S5A%,S.A&;-`CN[-A$4[.B&:'0A&6G02&4S=*$.S>A$,[>2*9'@?"
		+ "TX[^;FLS^/FK[^)*3;<?DH[_?&,S_1&+[_*$([<R*@]^CJN)AQ25'a/VW]^+JKT^'JK<^%23+];FHT_;*,G?J2<GaJ2;S]&2"
		+ ";;;Q*0S;J2@S]J2?aa3ZXJB:RL)bIRKIbFRK8a$2-'`OVU__32,'`IB<(aIJG>_'2+6_%2+._$*(G?:20C[IB@D]I*'>_I2/"
		+ ">_F&%[[Z21__ZRH)b9RGIb6RG8`D2('`9B0$[GJE>]GRI>]E2'.]D*%T[Y*%>]Y2)>]VREIb.RE8`42%G`.B)D[5B)4[4B)+"
		+ "[.2&>[_RD8`,2$6[=2$.[<#NS(2$NG)R$LS0*#H[0R&N'1Q&LG1J&KS@&$HS@Q$G[@J*M'AOT^[a+FWSa'FW;a%*K+?ODU[a"
		+ "OFY[aI&G;aF$E[?Z*Q`bKV^WbGV^?bEJW+`KFUTaKJYWA62OC`E2O3`D2O+?9*IS?62QS`V2QAc7_aAc5Z^/b7V]@bWJU8bU"
		+ "JU0bT*EGA.2IC`5BQD`U*E.aU2I.aT&D;`>2J>a_Z]9c,JT8b=JT0b<*D4`=*D.`^2F.`]Z[Ob(RTK`(2DN`@#XS)J$XG*:$"
		+ "WS1F#U[1Z&X'29&WG26&W3AD$USAY$U;AVF^I2NF^7B4&UG2.*YGB>*Y3A4*Y+1.&V;b_Va9BLF]7c=F]/c<&T3b=&T,b^*V"
		+ ",b]V`OB(J]KA(*TLb@#^S*6$^G*N$^324#];2>Da72L$]3B=$]+B<TbK";
		// Pattern i takes bits i * 15 to i * 15 + 14 of the stream; for i = 1 that is the low 3
		// bits of character 2 and all 6 bits of characters 3 and 4.
		for (int i = 0; i < PATTERNS.length; i++) {
			int v = 0;
			for (int b = i * 15; b < i * 15 + 15; b++) {
				int c = table.charAt(b / 6);
				// A character holds 6 bits, its value less 35, or less 36 above the skipped
				// backslash; bit b sits in character b / 6 at position 5 - b % 6, high bit first.
				v = v << 1 | (c - (c > '\\' ? 36 : 35)) >> (5 - b % 6) & 1;
			}
			// The 15 bits become modules 2 to 16; bit 16 puts back the leading bar and the zero
			// low bit is the closing space, 17 modules in all.
			PATTERNS[i] = 0x10000 | v << 1;
		}
	}

	/**
	 * 1 asks for text and 2 for numeric compaction; any other value ends up as byte compaction.
	 */
	public final void setMode (final int mode) {
		this.mode = mode;
	}

	/**
	 * The starting column count; encode only ever raises it, one at a time, up to 30.
	 */
	public final void setColumns (final int columns) {
		this.columns = columns;
	}

	/**
	 * A negative level lets encode choose one from the data size; level e gives 2 << e error
	 * codewords, so level 2 gives 8.
	 */
	public final void setErrorLevel (final int errorLevel) {
		this.errorLevel = errorLevel;
	}

	/**
	 * Encodes text in the chosen mode, or in text or byte mode when the chosen one cannot hold it;
	 * mode, columns and level then read back what was used.
	 */
	public BitArray encode (final String text)
		throws BarcodeFormatException {
		int n = text.length();
		boolean digits = true;
		boolean textual = true;
		for (int i = 0; i < n; i++) {
			char c = text.charAt(i);
			digits &= c >= '0' && c <= '9';
			// Text compaction is allowed only for printable ASCII, tab, line feed and carriage
			// return; empty text keeps both flags true.
			textual &= c >= ' ' && c < 127 || c == '\t' || c == '\n' || c == '\r';
			// Past this check every character fits in 8 bits, which byte compaction relies on when
			// it packs chars as bytes.
			if (c > 255) {
				throw new BarcodeFormatException("PDF417 holds no character above 255.");
			}
		}
		if (mode == 2 && !digits) {
			mode = 1;
		}
		if (mode == 1 && !textual || mode != 1 && mode != 2) {
			mode = 0;
		}

		IntArrayList cw = new IntArrayList();
		// the symbol length descriptor, set when the pads are known
		cw.add(0);
		if (mode == 1) {
			encodeText(text, cw);
		} else if (mode == 2) {
			encodeNumeric(text, cw);
		} else {
			encodeBytes(text, cw);
		}
		// data counts the descriptor and any mode codeword (902, 901 or 924) as well as the
		// compacted values.
		int data = cw.size();

		if (errorLevel < 0) {
			// recommended minimum by data codeword count
			errorLevel = data <= 40 ? 2 : data <= 160 ? 3 : data <= 320 ? 4 : 5;
			// The level drops until data and error codewords fit 928, stopping at level 0; an
			// overflow still left there is caught just below.
			while (errorLevel > 0 && data + (2 << errorLevel) > 928) {
				errorLevel--;
			}
		}
		int ecc = 2 << errorLevel;
		int total = data + ecc;
		if (total > 928) {
			throw new BarcodeFormatException("Too much data for PDF417: " + data + " codewords.");
		}
		// Columns grow while the rows would pass 90 or the symbol 928 codewords.
		for (;;) {
			// At least 3 rows; for total 500 starting at 2 columns, rows of 250, 167, 125 and 100
			// are too many, and 6 columns give 84 rows and 504 codewords, which fit.
			rows = Math.max(3, (total + columns - 1) / columns);
			if (rows <= 90 && rows * columns <= 928) {
				break;
			}
			if (++columns > 30) {
				throw new BarcodeFormatException("Too much data for PDF417 at 30 columns.");
			}
		}
		messageCodewords = data;
		errorCodewords = ecc;
		// The grid is filled exactly, e.g. 13 rows of 4 columns for 50 codewords leave 2 pads.
		padCodewords = rows * columns - total;
		for (int i = 0; i < padCodewords; i++) {
			cw.add(900);
		}
		// The descriptor counts itself, the data and the pads but not the error codewords, e.g. 42
		// data and 2 pads give 44.
		cw.set(0, data + padCodewords);
		// Error correction covers the descriptor and pads too, so it must come after they are
		// final; the list then holds exactly rows * columns codewords, as draw indexes it.
		addErrorCorrection(cw, ecc);
		return draw(cw.toArray());
	}

	/** Text compaction: sub-mode values in pairs, 30 * high + low; an odd tail is padded with 29. */
	private static void encodeText (final String text, final IntArrayList cw) {
		// v collects sub-mode values 0 to 29 before they are paired; compaction starts in alpha
		// and writes no mode codeword first.
		IntArrayList v = new IntArrayList();
		int sub = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int next = i + 1 < text.length() ? text.charAt(i + 1) : -1;
			int to = 0;
			// to becomes the first sub-mode, in the order alpha, lower, mixed, punctuation, whose
			// table holds c.
			while (SUBMODES[to].indexOf(c) < 0) {
				to++;
			}
			// Staying in the current sub-mode wins whenever it holds c, e.g. a space inside lower
			// case stays lower.
			if (SUBMODES[sub].indexOf(c) >= 0) {
				to = sub;
			} else if (to == 0 && sub == 1 && (next < 'A' || next > 'Z')) {
				// one capital inside lower case: shift
				v.add(27);
				v.add(SUBMODES[0].indexOf(c));
				continue;
			} else if (to == 3 && (next < 0 || SUBMODES[3].indexOf(next) < 0
					|| SUBMODES[2].indexOf(next) >= 0)) {
				// a lone punctuation mark: shift
				v.add(29);
				v.add(SUBMODES[3].indexOf(c));
				continue;
			} else {
				// A latch may take two values: lower to alpha writes 28, 28 and alpha to
				// punctuation 28, 25.
				String latch = LATCHES[sub * 4 + to];
				for (int j = 0; j < latch.length(); j++) {
					v.add(latch.charAt(j));
				}
			}
			sub = to;
			v.add(SUBMODES[sub].indexOf(c));
		}
		if (v.size() % 2 != 0) {
			v.add(29);
		}
		for (int i = 0; i < v.size(); i += 2) {
			// For "Ab" v is 0, 27 (latch to lower), 1, then the pad 29, giving codewords 27 and
			// 59.
			cw.add(30 * v.get(i) + v.get(i + 1));
		}
	}

	/** Numeric compaction: groups of 44 digits behind a leading 1, written in base 900. */
	private static void encodeNumeric (final String text, final IntArrayList cw) {
		cw.add(902);
		BigInteger b900 = BigInteger.valueOf(900);
		for (int i = 0; i < text.length(); i += 44) {
			// The leading 1 keeps leading zeros, so "007" is 1007; a 45-digit value is below
			// 900^16, so 16 slots are enough.
			BigInteger value = new BigInteger("1" + text.substring(i, Math.min(i + 44, text.length())));
			int[] digits = new int[16];
			int k = 0;
			for (; value.signum() > 0; k++) {
				BigInteger[] qr = value.divideAndRemainder(b900);
				digits[k] = qr[1].intValue();
				value = qr[0];
			}
			// Remainders come out lowest first and are written highest first; "123" is 1123 = 1 *
			// 900 + 223, giving 1 and 223.
			while (k > 0) {
				cw.add(digits[--k]);
			}
		}
	}

	/** Byte compaction: six bytes as five base-900 codewords, the rest one codeword each. */
	private static void encodeBytes (final String text, final IntArrayList cw) {
		int n = text.length();
		// 924 says the byte count is a multiple of six
		cw.add(n % 6 == 0 ? 924 : 901);
		int i = 0;
		// Six bytes make at most 48 bits, below 900^5, so five base-900 digits hold them and a
		// long does not overflow.
		for (; i + 6 <= n; i += 6) {
			long value = 0;
			for (int j = i; j < i + 6; j++) {
				value = value << 8 | text.charAt(j);
			}
			// p runs 900^4, 900^3, 900^2, 900, 1, giving five codewords, highest first.
			for (long p = 900L * 900 * 900 * 900; p > 0; p /= 900) {
				cw.add((int) (value / p % 900));
			}
		}
		// The 1 to 5 bytes left over go one codeword each, with the byte as its value.
		for (; i < n; i++) {
			cw.add(text.charAt(i));
		}
	}

	/**
	 * Reed-Solomon over GF(929): the remainder of data * x^ecc by the product of (x - 3^i),
	 * i = 1..ecc, appended negated.
	 */
	private static void addErrorCorrection (final IntArrayList cw, final int ecc) {
		// g holds the generator, leading coefficient first; each pass multiplies by (x - root) in
		// place from the top so g[j - 1] is still the old value.
		int[] g = new int[ecc + 1];
		g[0] = 1;
		for (int i = 1, root = 3; i <= ecc; i++, root = root * 3 % 929) {
			for (int j = i; j > 0; j--) {
				// For ecc 2, (x - 3)(x - 9) comes out as 1, 917, 27, that is x^2 - 12x + 27 modulo
				// 929; products stay below 929 * 929 and fit in an int.
				g[j] = (g[j] + 929 - root * g[j - 1] % 929) % 929;
			}
		}
		// r is the remainder register; r[ecc] is never written and stays 0, so each shift brings a
		// zero in at the bottom.
		int[] r = new int[ecc + 1];
		for (int i = 0; i < cw.size(); i++) {
			// The feedback term is the incoming codeword plus the top of the remainder so far.
			int f = (cw.get(i) + r[0]) % 929;
			for (int j = 0; j < ecc; j++) {
				r[j] = (r[j + 1] + 929 - f * g[j + 1] % 929) % 929;
			}
		}
		for (int j = 0; j < ecc; j++) {
			// The modulo keeps a zero remainder digit at 0 instead of 929.
			cw.add((929 - r[j]) % 929);
		}
	}

	/** Start, left row indicator, data, then right row indicator and stop, or a one-module stop. */
	private BitArray draw (final int[] cw) {
		// Start, both row indicators and data are 17 modules each and the stop 18, giving 17 *
		// (columns + 4) + 1; the compact form keeps the left indicator, ends in 1 module and gives
		// 17 * (columns + 2) + 1, e.g. 137 and 103 for 4 columns.
		width = 17 * (columns + (dense ? 2 : 4)) + 1;
		BitArray bits = new BitArray(width * rows);
		for (int row = 0; row < rows; row++) {
			// Rows cycle through clusters 0, 3 and 6, stored one after another in PATTERNS, 929
			// entries each.
			int k = row % 3;
			// Each group of three rows adds 30 to the indicator value.
			int base = 30 * (row / 3);
			// row count, level and column count, each in two of the three clusters
			int[] info = { (rows - 1) / 3, errorLevel * 3 + (rows - 1) % 3, columns - 1 };
			bits.appendBits(START, 17);
			bits.appendBits(PATTERNS[k * 929 + base + info[k]], 17);
			for (int c = 0; c < columns; c++) {
				bits.appendBits(PATTERNS[k * 929 + cw[row * columns + c]], 17);
			}
			if (dense) {
				bits.appendBit(true);
			} else {
				// The right indicator takes the entry two ahead of the left one: row 0 shows the
				// row count on the left and the column count on the right.
				bits.appendBits(PATTERNS[k * 929 + base + info[(k + 2) % 3]], 17);
				bits.appendBits(STOP, 18);
			}
		}
		return bits;
	}

	/**
	 * messageCodewords includes the length descriptor and the mode codeword; all these counts are
	 * from the last encode.
	 */
	public final int getPadCodewords () {
		return padCodewords;
	}

	public final int getMessageCodewords () {
		return messageCodewords;
	}

	public final int getErrorCodewords () {
		return errorCodewords;
	}

	public final int getMode () {
		return mode;
	}

	public final int getColumns () {
		return columns;
	}

	public final int getRows () {
		return rows;
	}

	public final int getErrorLevel () {
		return errorLevel;
	}

	/** Width in modules. */
	public final int getCount () {
		return width;
	}
}
