# TDS6000 family scope settings (VerticalScale 0 = vertical autoset)
VerticalScale=0
SampleRateScope=20e9
HorizontalResolution=50e-12
RecordLength=2000000
Time-BaseScale=10e-6
