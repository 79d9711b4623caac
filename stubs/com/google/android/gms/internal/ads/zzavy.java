/*
 * Holds only untyped static fields, each null until other code assigns one, and a constructor that
 * accepts any arguments and ignores them all.
 */
package com.google.android.gms.internal.ads;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class zzavy {
    public zzavy(Object... args) {
    }
    public static Object zzA;
    public static Object zzB;
    public static Object zzC;
    public static Object zzD;
    public static Object zzE;
    public static Object zzF;
    public static Object zzG;
    public static Object zzH;
    public static Object zzI;
    public static Object zzJ;
    public static Object zzK;
    public static Object zzL;
    public static Object zzM;
    public static Object zzN;
    public static Object zzO;
    public static Object zzP;
    public static Object zzQ;
    public static Object zzR;
    public static Object zzS;
    public static Object zzT;
    public static Object zzU;
    public static Object zzV;
    public static Object zzW;
    public static Object zzX;
    public static Object zzY;
    public static Object zzZ;
    public static Object zza;
    public static Object zzaa;
    public static Object zzab;
    public static Object zzac;
    public static Object zzad;
    public static Object zzae;
    public static Object zzaf;
    public static Object zzag;
    public static Object zzah;
    public static Object zzai;
    public static Object zzaj;
    public static Object zzak;
    public static Object zzal;
    public static Object zzam;
    public static Object zzan;
    public static Object zzb;
    public static Object zzc;
    public static Object zzd;
    public static Object zze;
    public static Object zzf;
    public static Object zzg;
    public static Object zzh;
    public static Object zzi;
    public static Object zzj;
    public static Object zzk;
    public static Object zzl;
    public static Object zzm;
    public static Object zzn;
    public static Object zzo;
    public static Object zzp;
    public static Object zzq;
    public static Object zzr;
    public static Object zzs;
    public static Object zzt;
    public static Object zzu;
    public static Object zzv;
    public static Object zzw;
    public static Object zzx;
    public static Object zzy;
    public static Object zzz;
}
